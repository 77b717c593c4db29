package ee.ut.kiho.graaf;

/**
 * Puu ehk puustruktuuriga graaf.
 */
public class Puu extends Graaf
{
  protected GraafiTipp juur;

/**
* Konstruktor.
* @param juur [GraafiTipp] Puu juur.
*/
  public Puu(GraafiTipp juur) {this( new Graaf(juur) );}

/**
* Konstruktor.
* @param graaf [Graaf] Graaf, millest puu moodustatakse.
* @exception UnsupportedOperationException
*              juhul, <b>kui argumendiks olnud graaf 
*  ei ole puustruktuuriga</b> !
*/
  public Puu(Graaf graaf) 
  {  if (!graaf.onPuustruktuur()) 
        throw new UnsupportedOperationException(
        "Graaf ei ole puustruktuuriga!"); 
    // The lists are new, but the nodes and arcs in them are the same objects as in graaf.
    tipud = new java.util.Vector<GraafiTipp>(graaf.tipud);
    kaared = new java.util.Vector<GraafiKaar>(graaf.kaared);
    // The root is always the node at index 0; esikohale keeps this.
    juur = tipud.isEmpty() ? null : tipud.elementAt(0);  
    planeeridaXY();
  }

/**
* Puu juur 
* @return [GraafiTipp]  Puu juur.
*/
  public GraafiTipp juur() {return juur;}

/**
* Lubatud <b>ainult</b> tühja puu juure lisamiseks;
*          muul juhul tuleb kasutada meetodit lisadaAlluv.
* @param tipp [GraafiTipp]   Juurtipp; kui kirjes koordinaate pole, lisatakse [0;0].
* @exception UnsupportedOperationException juhul, kui puu ei ole tühi.
*/
   public GraafiTipp lisada(GraafiTipp tipp)
      {if (n() == 0) {
           juur = tipp;	
           // A record without '[' gets [0;0], so the root always has coordinates.
           int indeks = juur.kirje().indexOf("["); // kas kirjes on koordinaadid juba olemas
           if (indeks == -1) juur.seadaKirje(  juur.kirje()+"[0;0]");
           return super.lisada(tipp);
         }
       else throw new UnsupportedOperationException(
        "Üksikut tippu ei tohi lisada mittetühja puusse!");   
      }

/**
 * Puusse ei saa üksikut kaart lisada.
 * @exception UnsupportedOperationException alati.
 */ 
 public GraafiKaar lisada(GraafiKaar kaar)
      {throw new UnsupportedOperationException("Kaart ei saa puusse lisada!");}

/**
* Puu tipule alluva lisamine.
* @param ylemTipp [GraafiTipp] Ülemus, millele alluv lisatakse.
* @param alluvTipp [GraafiTipp] Lisatav alluv ehk kaare lõpptipp.  
*/

  public GraafiTipp lisadaAlluv(GraafiTipp ylemTipp, GraafiTipp alluvTipp) 
     {super.lisada(alluvTipp); super.lisada(new GraafiKaar(ylemTipp, alluvTipp) );
      return alluvTipp; }   
 
/**
* Tipu alluvad.
* @return [GraafiTipp[]]  Argumendi alluvad x-koordinaadi kasvavas järjestuses.
*/

   public GraafiTipp[] alluvad(GraafiTipp tipp) 
    {java.util.Vector<GraafiTipp> naabrid = super.naabrid(tipp);
     GraafiTipp[] massiiv = new GraafiTipp[naabrid.size()];
     massiiv = naabrid.toArray(massiiv);
     // Children are returned left to right by x; the layout and bracket output depend on this
     // order.
     sort(massiiv);
     return  massiiv;} 
    
/**
* Tipu tõstmine järjendis esikohale; see tipp saab ka puu juureks.
* @param tipp [GraafiTipp]   Tipp, mis paigutatakse järjendisse kohale number null.
*/
  public void esikohale(GraafiTipp tipp) {super.esikohale(tipp); juur = tipp;} 
  
 /**
  * Insertion sort is stable: nodes with equal x keep their order.
  */
 private void sort(GraafiTipp[] massiiv) // sisestusmeetodil sorteerimine tipu abstsissi järgi
  {int i, j;
    GraafiTipp key;
    for (j = 1; j <= massiiv.length-1; j ++) {
        key = massiiv[j];
            for (i = j-1; (i >= 0) && (massiiv[i].x() > key.x()); i--)
          {massiiv[i+1] = massiiv[i];}
                  
        massiiv[i+1] = key;                // sisesta key oma kohale
    }

}
 
 /**
 * Puu tippudele koordinaatide arvutamine, alustades juurest.
 */

 public void planeeridaXY() {planeeridaXY(juur, 0, 0); }

 
 // Paigutab alampuu alates x-st xAlgus tasemele yTase; tagastab alampuu laiuse.
 private int planeeridaXY (GraafiTipp tipp, int xAlgus, int yTase)
 {if (tipp==null) return 0;
 // Steps are twice the bubble size: 48 for the default 24.
 final int HP=Mull.LAIUS*2, VP=Mull.KÕRGUS*2;   // horisontaalne ja vertikaalne samm
   int xLaius = 0, laius = HP, x = xAlgus, xCs=0;
   GraafiTipp[] alluvad = alluvad(tipp);
   int alSuurus = alluvad.length;
   if (alSuurus > 0)
           {if (alSuurus ==1)   // ainsa alluva teisele poole pannakse ajutine abitipp
              {GraafiTipp ainus = alluvad[0]; int xLaius1;
               // A lone child gets a temporary helper node, not added to the tree, on its other
               // side. The parent is centred between them, so the child stays left or right. A
               // left leaf at xAlgus 0 lands at 24, the helper at 72, the parent at 48, and the
               // width is 96.
               if (ainus.x() < tipp.x())
                 {xLaius1 = planeeridaXY(ainus,xAlgus,yTase+VP);
                  xCs = xAlgus + xLaius1;
                  x=xCs;
                  xLaius = xLaius1;
                  GraafiTipp abitipp = new GraafiTipp("["+(xCs+5) + ";" + ainus.y() + "]"); // abitipp paremale
                  xLaius1 = planeeridaXY(abitipp,xCs,yTase+ VP);
                  xLaius += xLaius1;
                  xCs = (ainus.x() + abitipp.x()) / 2 ;
                 }// if ainus
               else {
                    GraafiTipp abitipp = new GraafiTipp("["+(ainus.x()-5) + ";" + ainus.y() + "]"); // abitipp vasakule
                    xLaius1 = planeeridaXY(abitipp,xAlgus,yTase+VP);
                    xCs = xAlgus + xLaius1;
                    x=xCs;
                    xLaius = xLaius1;
                    xLaius1 = planeeridaXY(ainus,xCs,yTase+ VP);                    
                    xLaius += xLaius1;
                    xCs = (ainus.x() + abitipp.x()) / 2 ;
                   }
               }
           else for (int j=0; j <= alSuurus-1; j++)
            {GraafiTipp alluv = alluvad[j];
             int xLaius1 = planeeridaXY(alluv,x,yTase+VP);
             x+=xLaius1;
             xLaius += xLaius1; }
           }// if alSuurus > 0    
    // A subtree is at least HP wide; a leaf is centred in it at xAlgus + HP/2.
    laius = Math.max(xLaius,HP);
    // mitme alluva korral paigutatakse tipp äärmiste alluvate keskele
    if (alSuurus==0) tipp.seadaKoordinaadid(xAlgus + laius/2,yTase);
      else if (alSuurus==1) tipp.seadaKoordinaadid(xCs,yTase);
       else {int minX=Integer.MAX_VALUE, maxX=Integer.MIN_VALUE;
          for (int j=0; j<=alSuurus-1; j++)
           {GraafiTipp alluv = alluvad[j];
             if (alluv.x() < minX) minX = alluv.x();
              else if (alluv.x() > maxX) maxX = alluv.x(); }
         tipp.seadaKoordinaadid((minX+maxX)/2,yTase);
        
      } 
         
     // The width lets the caller start the next sibling subtree right after this one.
     return laius;
 }
 
    
/**
* Puu lugemine failist.
* @param fail [String] Sisendfaili nimi.
*/
  public static Puu failist(String fail)
       {return new Puu( Graaf.failist(fail) );}
       
  /**
* Puu salvestamine faili; enne arvutatakse tippude koordinaadid meetodiga planeeridaXY().
* @param failinimi [String]  Konstrueeritav fail.
*/
  public void faili(String failinimi) 
    {planeeridaXY();
     super.faili(failinimi);
    }
   
   /**
* Puu salvestamine faili, kusjuures koordinaadid arvutatakse mastaabitud tipumõõtudega.
* @param failinimi [String]  Fail.
* @param faktor [double]  Tegur, millega korrutatakse tippude mõõtmed.
*/
  public void faili(String failinimi, double faktor) 
    {int[] vanadMõõdud = Mull.mõõt();
     // ajutiselt mastaabitud mõõtudega planeerimine
     Mull.seadaMõõt( new int[] {(int)(vanadMõõdud[0]*faktor),(int)(vanadMõõdud[1]*faktor)} );
     // Layout uses the scaled sizes: factor 2 gives 48 instead of 24. Sizes are restored before
     // saving, so later drawing uses the originals.
     planeeridaXY();
     Mull.seadaMõõt(vanadMõõdud);
     super.faili(failinimi);
    }
    
    
   /** Juhuslik puu etteantud tippude arvu ja suurima alluvate arvuga.
   * Tippude märgenditeks on järjestikused tähed alates 'A'-st.
  */
  public static Puu juhupuu(int tippe, int maxAste)
     {Graaf gr = new Graaf(); char nimi = 'A';  gr.lisada(new GraafiTipp(nimi+"[0;0]"));
      // tippudeArv is the current node count; the new node is labelled 'A' plus that count, so B,
      // then C.
      int tippudeArv = 1;
      Puu puu = new Puu(gr); 
      // With one node or no children allowed the tree cannot grow, so the root alone (laid out by
      // the constructor) is returned.
      if (tippe <= 1 || maxAste < 1) return puu;
     do
      {GraafiTipp yla=puu.tipp(juhuarv(0,tippudeArv)),
                    uus= new GraafiTipp((char)(nimi+tippudeArv)+"[0;0]");
        // A parent already at maxAste is skipped and another is drawn; the loop ends only when the
        // count reaches tippe.
        if (puu.aste(yla) < maxAste) { puu.lisadaAlluv(yla,uus);
                                      tippudeArv++;  
                                      if (tippudeArv == tippe) {puu.planeeridaXY();  return puu; }  
                                    }
      } while (true); 
     }
     
  

/** 
 * Suluesitusest konstrueeritav puu.
 * Tühjad märgendid tähistatakse ajutiselt kujul "&lt;&gt;".
 * @param sone [String] Nt (A(B,C)).
 */ 

 public static Puu suluesitusest(String sone) 
     {
      sone = sone.replace(",",",<>");
      sone = sone.replace("(","(<>");     
      String edaSone = "";
     for (int i = 0; i <= sone.length()-1; i++) 
      {char symbol = sone.charAt(i);
       edaSone = edaSone + symbol;
       if (symbol == '>' && (sone.charAt(i+1) != ')' || sone.charAt(i+1) != ','))
                               edaSone = edaSone.substring(0,edaSone.length()-2);
                              }
     return suluesitusest0(edaSone);                          
    }

/**
 * "<>" marks an empty label and is turned back into "" for the nodes.
 */
private static Puu suluesitusest0(String sone) 
   {if (sone.length()==0) return new Puu(new Graaf());
    String sisu = sone.substring(1,sone.length() - 1);
    // The root gets the coordinates [200;200].
    GraafiTipp juur = new GraafiTipp((sisu.equals("<>") ? "" : sisu)+"[200;200]");
     Graaf tmp = new Graaf(juur);
     Puu p = new Puu(tmp);
     GraafiTipp laiendatav;
     do
     { laiendatav = null;
       int suluIndeks = -1;
       String kirje = null;
      for (int x=0;x<=p.n()-1;x++)
       {GraafiTipp t = p.tipp(x);
        kirje = t.märgend();
        suluIndeks = kirje.indexOf("(");
        if (suluIndeks != -1) {laiendatav = t; break;}
       }
       if (laiendatav==null) break;
       // The text before '(' becomes the node's own label; the bracketed rest becomes its
       // children.
       laiendatav.seadaMärgend( kirje.substring(0,suluIndeks).equals("<>") ? "" :  kirje.substring(0,suluIndeks) );
       String järglased = kirje.substring(suluIndeks);
       java.util.ArrayList<String> alluvaKirjed = parse(järglased);
       for (String alluvaKirje : alluvaKirjed)
        {alluvaKirje = alluvaKirje.equals("<>") ? "" : alluvaKirje;
          p.lisadaAlluv(laiendatav,new GraafiTipp(alluvaKirje)); }
     } while (true);
     return p;   
   } 


  /**
 * Puu suluesitus.
 * @exception UnsupportedOperationException kui mõne tipu märgend sisaldab koma
 *   või ümarsulgu või mõnel kaarel on märgend.
 */
   public String suluesitus() 
    {int i;
     for (i = 0; i <= n()-1; i++) 
      {String kirje = tipp(i).märgend();
       if (kirje.contains(",")) 
         {String teade = "\nTipu nr " + (i+1) + " märgend " + kirje;
          throw new UnsupportedOperationException(teade+" sisaldab koma !"); 
         }
       if (kirje.contains("(") || kirje.contains(")")) 
         {String teade = "\nTipu nr " + (i+1) + " märgend " + kirje;
          throw new UnsupportedOperationException(teade+" sisaldab ümarsulgu !"); 
         }
      } 
     // Arc labels cannot be written in bracket form, so they are rejected.
     for (i = 0; i <= m()-1; i++)  // kaarel ei tohi olla märgendit
      {String kirje = kaar(i).märgend();
       if (kirje.length()>0) 
          {String teade = "\nKaaremärgend " + kirje;
           throw new UnsupportedOperationException(teade+" ei ole tühi !"); 
          }
      }
     // Empty names were written as "<>"; removing the markers gives e.g. "((B,C))" for an unnamed
     // root with children B and C.
     String su=suluesitus0();
     // tühjade märgendite tähised eemaldatakse
     su = su.replace(",<>",",");
     su = su.replace("(<>","(");
     return su;
     } 	
	
 private String suluesitus0() {return this.n()==0 ? "" : "(" + suluesitusRek(juur) + ")";} 
	
 private String suluesitusRek(GraafiTipp tipp) 
   { String tekst = tipp.nimi();
     if (tekst.length()==0) tekst="<>";
     int alluvateArv = aste(tipp);
     if (alluvateArv > 0)
     tekst = tekst + "(";
     GraafiTipp alluvad[]=alluvad(tipp);
     for (int i=0;i<=alluvateArv-1; i++)
     { tekst += suluesitusRek(alluvad[i]);
       if (i < alluvateArv-1) tekst = tekst + ",";
     }
     if (alluvateArv > 0)
      tekst = tekst + ")";
     return tekst;
   }

/**
 * Jagab sulgudes oleva alluvate loetelu esimese taseme komade kohalt osadeks.
 */
  protected static java.util.ArrayList<String> parse(String kirje)
  { java.util.ArrayList<String> tulemus = new java.util.ArrayList<String>();
    // Splits at depth-1 commas and stops when the outer bracket closes. "(B(D,E),C)" gives
    // ["B(D,E)","C"]; text after the close is ignored.
    String tulem1 = "";
    int a = 0; // sulgude sügavus
    for (int i = 0; i <= kirje.length() - 1; i++) 
    {char m = kirje.charAt(i);
     if (m == '(') a++;
      else if (m == ')')
             {a--;
              if (a == 0) {tulemus.add(tulem1);
                           return tulemus; // välimine sulg suleti
                          }
             }
     // Index 0 is the opening bracket and is never copied into a part.
     if (a == 1 && m==',')
            {tulemus.add(tulem1);
             tulem1="";
            }
     else if (i > 0)
          if (a>=1) tulem1 += m;
    }//for

    // Reached only if the outer bracket never closes; the last unfinished part is then not added.
    return tulemus;
  }

}
