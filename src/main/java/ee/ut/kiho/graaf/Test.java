/*
 * Builds a binary tree from a bracket string and writes it to a file. Displays that file at
 * magnification 2, then, after Enter, again at magnification 1.
 */
package ee.ut.kiho.graaf;

import java.util.Scanner;

/**
 * Kuvab suluesitusest loodud kahendpuu kahe erineva suurendusega.
 */
class Test {

  public static void main(String[] argumendid) {
    
    
    Scanner ootaja = new Scanner(System.in);    
    String s = "(B(,D(E|x:2((,),(,)),C((,),F|2((,),(,))))))";

    System.out.print("s = " + s);
    Kahendpuu puu = Kahendpuu.suluesitusest(s);
    puu.faili("_xxxS.txt");
    Kuvar.seaSuurendus(2);
    Kuvar.kuvaFail("_xxxS.txt");
    ootaja. nextLine();

    Kuvar.seaSuurendus(1);
    Kuvar.kuvaFail("_xxxS.txt");
    
    
    

  } // main

} // Test
