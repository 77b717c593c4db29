/*
 * Keeps a vertex as one string record, a label optionally followed by [x;y], and re-parses that
 * string on every call instead of storing the label and coordinates separately. Setting a label
 * keeps whatever followed the old label, while setting coordinates rebuilds the record and drops
 * everything after the label.
 */
package ee.ut.kiho.graaf;

/**
 * Graafi tipp, mida hoitakse kirjena kujul märgend[x;y].
 * Kirjes ei pruugi koordinaate veel olla, nt "B(D,E)".
 */
public class GraafiTipp
{
  /**
   * Graaf.faili writes this unchanged as the start of the vertex's line.
   */
  private String kirje;

/**
* Konstruktor tühja kirjega tipu jaoks.
*/
  public GraafiTipp() {this("");}

/**
* Konstruktor.
* @param kirje [String] Tipu kirje, nt A[24;0].
*/
  public GraafiTipp(String kirje) {this.kirje = kirje;}

/**
* Tipu kirje.
* @return [String]  Kogu kirje, nagu see anti või seati.
*/
  public String kirje() {return kirje;}

/**
* Tipu kirje seadmine.
* @param kirje [String] Uus kirje.
*/
  public void seadaKirje(String kirje) {this.kirje = kirje;}

/**
* Tipu märgend.
* @return [String]  Kirje kuni esimese nurksuluni, selle puudumisel kogu kirje.
*/
  public String märgend()
    {int indeks = kirje.indexOf("[");
     // The first '[' ends the label, so a label cannot contain '['.
     return indeks == -1 ? kirje : kirje.substring(0, indeks);}

/**
* Tipu nimi ehk märgend.
* @return [String]  Sama mis märgend().
*/
  public String nimi() {return märgend();}

/**
* Märgendi asendamine; koordinaatide osa [x;y] jääb alles.
* @param märgend [String] Uus märgend.
*/
  public void seadaMärgend(String märgend) {kirje = märgend + kirje.substring(märgend().length());}

/**
* Abstsiss.
* @return [int]  Kirje nurksulgudes olev esimene arv; 0, kui kirjes koordinaate pole.
*/
  public int x() {return koordinaat(0);}

/**
* Ordinaat.
* @return [int]  Kirje nurksulgudes olev teine arv; 0, kui kirjes koordinaate pole.
*/
  public int y() {return koordinaat(1);}

/**
* Koordinaatide seadmine: kirje saab kuju märgend[x;y].
* @param x [int] Abstsiss.
* @param y [int] Ordinaat.
*/
  public void seadaKoordinaadid(int x, int y) {kirje = märgend() + "[" + x + ";" + y + "]";}

  // nurksulgudes olev arv järjekorranumbriga nr (0 - x, 1 - y)
  private int koordinaat(int nr)
    {int indeks = kirje.indexOf("[");
     // A record with no brackets, such as "B(D,E)", gives 0 for both coordinates.
     if (indeks == -1) return 0;
     // For "A[24;0]": indeks is 1, the text between the brackets is "24;0", and it splits into
     // ["24", "0"], so y is 0. If ']' is missing, substring throws
     // StringIndexOutOfBoundsException; text that is not a number throws NumberFormatException.
     String[] arvud = kirje.substring(indeks + 1, kirje.indexOf("]", indeks)).split(";");
     return Integer.parseInt(arvud[nr]);
    }
}
