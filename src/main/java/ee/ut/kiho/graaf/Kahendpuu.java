package ee.ut.kiho.graaf;

import java.util.Iterator;

/** Kahendpuu
 * Kahendpuu: iga tipu vasak alluv asub temast vasakul ja parem alluv paremal.
   Käesolev klass laiendab klassi Puu.
   Iga kaar on suunatud ülemusest alluvale.
 */
public class Kahendpuu extends Puu 
  {		
/**
* Konstruktor.
* @param juur [GraafiTipp]  Kahendpuu juur.
*/
  public Kahendpuu(GraafiTipp juur) {this(new Graaf(juur));}

/**
* Konstruktor.
* @param graaf [Graaf] Graaf, mille tipud ja kaared kahendpuusse võetakse;
*               tippude asukohad arvutatakse meetodiga <code>planeeridaXY()</code> .      
* @exception UnsupportedOperationException
*              juhul, kui argumendiks olnud graaf 
*  ei ole kahendpuustruktuuriga !
*/
 public Kahendpuu (Graaf graaf)
   {super(graaf); 
   // super(graaf) has already checked the tree structure and laid out coordinates; only the binary
   // shape is checked here.
   if (!graaf.onKahendpuustruktuur())
     throw new UnsupportedOperationException(
        "Graaf ei ole kahendpuustruktuuriga!");
   // Left and right are read purely from x positions (see järglased), so the layout must keep
   // every child on its own side of the parent.
   planeeridaXY();	
  } 
  
/**
* Kahendpuu juur.
* @return [GraafiTipp]  Kahendpuu juur.
*/
 public GraafiTipp juur() {return juur;}	
	
/**
* Tipule vasaku või parema alluva lisamine.
* @param ylemTipp [GraafiTipp] Ülemus, millele alluv lisatakse.
* @param alluvTipp [GraafiTipp] Lisatav alluv ehk kaare lõpptipp. 
* @param vasakAlluv [boolean]  Kui <b>true</b>, siis lisatakse vasak, vastasel 
*                   juhul aga parem alluv.
* @return [GraafiTipp] Lisatud alluv.
* @exception UnsupportedOperationException
*              juhul, kui ülemusel on vastav (vasak või parem) alluv juba olemas.
*/

 public GraafiTipp lisadaAlluv(GraafiTipp ylemTipp, GraafiTipp alluvTipp, boolean vasakAlluv) 
   {if ( vasakAlluv && vasakAlluv(ylemTipp) != null ||
          !vasakAlluv && paremAlluv(ylemTipp) != null ) 
          throw new UnsupportedOperationException("lisadaAlluv: Ülemusel on vastav alluv juba olemas!");   
     // The child starts 2 units left or right and 2 below the parent (parent at x=100 gives 98 or
     // 102), which fixes its side before planeeridaXY recomputes positions.
     byte nihe = 2;
     super.lisadaAlluv(ylemTipp, alluvTipp);
     int ylemX = ylemTipp.x();  // alluv paigutatakse ülemusest vasakule või paremale
     int ylemY = ylemTipp.y(); 
     if (vasakAlluv) alluvTipp.seadaKoordinaadid(ylemX - nihe, ylemY+nihe);
       else alluvTipp.seadaKoordinaadid(ylemX + nihe, ylemY+nihe);
     planeeridaXY();
     return alluvTipp;   
	}	
	
/**
 * Kahendpuusse ei saa alluvat lisada ilma, et oleks öeldud, kas see on vasak või parem.
 * @exception UnsupportedOperationException alati.
 */

 public GraafiTipp lisadaAlluv(GraafiTipp ylemTipp, GraafiTipp alluvTipp) 
  {throw new UnsupportedOperationException(
	 "Kahendpuusse saab tipule lisada ainult kas vasaku või parema alluva!"); }
	
/**
* Tipu vasak alluv.
* @return [GraafiTipp]  Argumendile vastav kahendpuu vasak alluv ehk 
   <b>null</b>, kui seda ei eksisteeri.
*/
  public GraafiTipp vasakAlluv(GraafiTipp tipp) {return järglased(tipp)[0];}

/**
* Tipu parem alluv.
* @return [GraafiTipp]  Argumendile vastav kahendpuu parem alluv ehk 
    <b>null</b>, kui seda ei eksisteeri.
*/
  public GraafiTipp paremAlluv(GraafiTipp tipp) {return järglased(tipp)[1];}	
  
/**
* Kahendpuu salvestamine faili.
* @param failinimi [String]  Konstrueeritav fail.
*/
  public void faili(String failinimi) {super.faili(failinimi);}	
   
/**
* Kahendpuu salvestamine faili mastaabitud tippudega.
* @param failinimi [String]  Konstrueeritav fail.
* @param mastaap   [double]  Tegur, millega korrutatakse tippude mõõtmed.
*/
  public void faili(String failinimi, double mastaap) {super.faili(failinimi, mastaap);}

/**
* Kahendpuu lugemine failist.
* @param fail   [String]  Sisendfaili nimi. 
*/
  public static Kahendpuu failist(String fail)
      {return new Kahendpuu( Graaf.failist(fail) ); }	
  
  
/**
 * Kahendpuu suluesitus kujul nimi(vasak,parem).
 */
  public String suluesitus() {return "(" + suluesitusRek(juur) + ")";} 

  
 /**
  * A child is left when its x is smaller than y's, otherwise right; if two children lie on the
  * same side, the later arc overwrites the earlier.
  */
 private GraafiTipp[] järglased(GraafiTipp y)
   {GraafiTipp[] alluvad = new GraafiTipp[2]; // vasak ja parem alluv järjestikku
    for (GraafiKaar k: kaared) 
      {GraafiTipp algus = k.algus(), lõpp = k.lõpp();
       if (algus==y)	{if (lõpp.x() < y.x()) alluvad[0]=lõpp;
                   else alluvad[1] =lõpp;
                  }
      }
    return alluvad; // 1. liige vasak, 2. parem alluv
  } 
  
   
 /**
* Juhuslikult konstrueeritav kahendpuu.
* Igale eelmise taseme tipule lisatakse juhuslikult kas null, üks (vasak või parem)
  või kaks alluvat; tase korratakse, kuni sinna tekib vähemalt üks tipp.
* @param tasemeid [int] Tasemete arv koos juurega.
 */
 public static Kahendpuu juhu2puu(int tasemeid)
   {java.util.Vector<GraafiTipp> juureTase = new java.util.Vector<GraafiTipp>();
   Graaf gr = new Graaf();
   GraafiTipp juur = new GraafiTipp();
   juureTase.add(gr.lisada(juur));
   Kahendpuu P = new Kahendpuu(gr);
   GraafiTipp uus;
   java.util.Vector<GraafiTipp> eelmineTase = juureTase; // eelmise taseme tipud
   java.util.Vector<GraafiTipp> ylemused ;

   // tasemeid counts the root, so tasemeid-1 levels are added; 1 or less gives only the root.
   for (int tase = 1; tase <= tasemeid - 1; tase++) // uus tase
     {boolean vasak = true;
       ylemused = new java.util.Vector<GraafiTipp>();
       // The whole pass over the previous level is repeated until it yields at least one node, so
       // every requested level exists.
       do
        {Iterator<GraafiTipp> i = eelmineTase.iterator();
         while (i.hasNext())
          {GraafiTipp tipp = i.next();
            int valik = juhuarv(0,4);
            switch (valik)
             { case 0: break;    // mitte ühtegi järglast
               // vasak is always true here, so case 1 adds a left child and case 2 a right one.
               case 1: ylemused.add(P.lisadaAlluv(tipp,new GraafiTipp(),vasak)); break;
               case 2: ylemused.add(P.lisadaAlluv(tipp,new GraafiTipp(),!vasak)); break;
               case 3: case 4:  uus = P.lisadaAlluv(tipp,new GraafiTipp(),vasak);
                                ylemused.add(uus);
                                uus = P.lisadaAlluv(tipp,new GraafiTipp(),!vasak);
                                ylemused.add(uus);
                                break;    // vasak ja parem alluv
            default: System.out.println("juhu2puu(): vale case!");
             }//switch
          }//while(i)
         } while (ylemused.size() <= 0); 
       eelmineTase = ylemused;
       } //for loop üle tasemete      
     // After shuffling, the root is moved back to index 0, because Puu takes tipud[0] as the root.
     java.util.Collections.shuffle(P.tipud);
     P.esikohale(juur);
    return P;
   } 
   
/**
* Suluesituse järgi konstrueeritav kahendpuu.
  Juurtipule antakse koordinaadid <b>[200;200]</b>.
* @param sone [String] Teisendatav sõne, nt (A(B,C)).
*    Märgendeis ei tohi esineda sulge või koma.
*    Sõne alguses ja lõpus on sulud. 
*    Alluvate seas on esimene vasak ja teine parem alluv.
*/
 
 public static Kahendpuu suluesitusest(String sone)
   { GraafiTipp juur = new GraafiTipp(sone.substring(1,sone.length()-1)+"[200;200]");
     // The root record holds the whole text without outer brackets, e.g. "A(B,C)[200;200]"; the
     // loop below expands it.
     Graaf tmp = new Graaf(juur);
     Kahendpuu p = new Kahendpuu(tmp);
     GraafiTipp laiendatav;
     do
     { laiendatav = null;
       int suluIndeks = -1;
       String kirje = null;
      // Each pass expands the first node whose label still contains '('; the loop ends when no
      // such node remains.
      for (int x=0;x<=p.n()-1;x++)
       {GraafiTipp t = p.tipp(x);
        kirje = t.märgend();
        suluIndeks = kirje.indexOf("(");
        if (suluIndeks != -1) {laiendatav = t; break;}
       }
       if (laiendatav==null) break;
       laiendatav.seadaMärgend(kirje.substring(0,suluIndeks));
       // parse gets the bracketed part, e.g. "(B,C)" gives ["B","C"].
       java.util.ArrayList<String> alluvaKirjed = parse(kirje.substring(suluIndeks,kirje.length()));
       // An empty part means no child there, so "(,C)" gives only a right child.
       if (alluvaKirjed.get(0).length() != 0)
         p.lisadaAlluv(laiendatav,new GraafiTipp(alluvaKirjed.get(0)),true);
       if (alluvaKirjed.size()>1 && alluvaKirjed.get(1).length() != 0) 
         p.lisadaAlluv(laiendatav,new GraafiTipp(alluvaKirjed.get(1)),false);
        
     } while (true);
     
     return p;   
   }
   
   
/**
 * Pööre: x (tipu y alluv) tõuseb y asemele ja y saab x-i alluvaks;
 * x-i sisemine alluv antakse üle y-le.
 * @param y  Pööratava kaare ülemus.
 * @param x  Pööratava kaare alluv.
 * @param x0 Tipu y ülemus või <b>null</b>, kui y on juur.
 */
  public void tkVõte(GraafiTipp y, GraafiTipp x, GraafiTipp x0)
   {boolean esimene = (x0 == null);
     GraafiTipp x1;
     // x1 is the inner child of x: the left child if x is y's right child, otherwise the right
     // child.
     if ( paremAlluv(y) == x) x1 = vasakAlluv(x);
     else x1 = paremAlluv(x);
    // The arc from y's parent is redirected to x, so x takes y's place.
    if (!esimene)
     { GraafiKaar kaar = kaar(x0,y);
       kaar.seadaLõpptipp(x);
     }
    // The y→x arc is reversed, making y the child of x.
    GraafiKaar kaar = kaar(y,x);
      kaar.seadaLõpptipp(y);
      kaar.seadaAlgustipp(x);
     // The inner subtree x1 is handed over to y.
     if (x1 != null) 
      { kaar = kaar(x,x1);
          kaar.seadaAlgustipp(y);
           // x1's subtree is moved to the middle of y and x so it lies on the correct side of y; y
           // at 100, x at 140, x1 at 130 gives a shift of -10.
           nihutadaH(x1,(y.x()+x.x()) / 2 - x1.x()); 
      }	
    // When y was the root, x becomes root and index 0.
    if (esimene) esikohale(x);
  } 
  
  /**
   * Both children are looked up before any coordinate changes, since left and right are decided by
   * x positions.
   */
  private void nihutadaH(GraafiTipp j, int h)
    {if (j != null) 
      { GraafiTipp l = vasakAlluv(j), p = paremAlluv(j);
       nihutadaH(l,h);
       nihutadaH(p,h); 
       j.seadaKoordinaadid(j.x() + h,j.y());
      }
  }
  
 /**
  * A missing child gives an empty string, so a root A with a single left leaf B prints as
  * "(A(B(,),))".
  */
 private String suluesitusRek(GraafiTipp tipp) 
   { return tipp == null ? "" : tipp.nimi() +
      "(" + suluesitusRek(vasakAlluv(tipp)) + "," + suluesitusRek(paremAlluv(tipp)) + ")";
   }   
	
}
