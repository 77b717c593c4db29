package ee.ut.kiho.graaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Mull 
  * - mulli klass.
 */
                   
 public class Mull extends Rectangle
   {
    // mulli koordinaadid on ringjoone ümber joonistatud ruudu (laius * kõrgus) vasaku ülemise nurga koordinaadid;
    // sisemise, väiksema ovaali koordinaadid on x+2 ja y+2.

    Mull(int xKoordinaat, int yKoordinaat) {
                                       x = xKoordinaat;
                                       y = yKoordinaat;
                                       height = KÕRGUS;
                                       width = LAIUS;
                                       värv = VÄRV;
                                       naabrid = new java.util.Vector<Mull>();
                                       naabrMärgendid = new java.util.Vector<String>();
                                       märgend="";
                                 }
   Mull(int xKoordinaat, int yKoordinaat, String mulliMärgend) {
                                       x = xKoordinaat;
                                       y = yKoordinaat;                                      
                                       height = KÕRGUS;
                                       width = LAIUS;
                                       värv = VÄRV;
                                       naabrid = new java.util.Vector<Mull>();
                                       naabrMärgendid = new java.util.Vector<String>();
                                       märgend=mulliMärgend;
                                                    
                                 }

    void joonistada(Graphics g)
      {g.setColor(värv);
       g.drawOval(x, y, width, height);
       // The inner oval is inset 2 on each side, hence width-4 and height-4.
       g.drawOval(x+2, y+2, width-4, height-4);
      }
 // noolega kaar teise mullini, märgend kaare keskele
 void joonistadaKaar(Graphics g, Mull teine, String kaareMärgend)
      {int x0 = x + LAIUS/2, y0 = y + KÕRGUS/2;  //  keskpunkt 
       int tx = teine.x + LAIUS/2, ty = teine.y + KÕRGUS/2;
       g.setColor(värv);
       // Integer division: a width of 25 gives radius 12. Only LAIUS is used, so the bubble is
       // treated as a circle.
       double r = LAIUS/2;  // mulli raadius
       // The centres must differ; with z = 0 the divisions give NaN and the casts below give 0.
       double z =  Math.sqrt( (double)(tx-x0)*(tx-x0) + (double)(ty-y0)*(ty-y0) );
       // (ux, uy) on keskpunkte ühendava joone ühikvektor
       double uy = (ty - y0) / z ;
       double ux = (tx - x0) / z ;
       tx = (int)(tx - r*ux); // otspunktid nihutatakse keskpunktidest mullide servale
       ty = (int)(ty - r*uy);        
       x0 = (int)(x0 + r*ux);
       y0 = (int)(y0 + r*uy);
       g.drawLine(x0, y0, tx, ty);
       g.drawString(kaareMärgend,(x0+tx) / 2, (y0 + ty) / 2);
       // noole harud: tipust (tx, ty) r jagu tagasi ja risti joonega 5 võrra kõrvale
      int nx = (int)(tx - r*ux); 
      int ny = (int)(ty - r*uy);
      // (-uy, ux) is perpendicular to the line; the barbs run from the tip to points 5 either side
      // of (nx, ny).
      g.drawLine(tx, ty, (int)(nx-5*uy), (int)(ny+5*ux) );
      g.drawLine(tx, ty, (int)(nx+5*uy), (int)(ny-5*ux) );
      }

    /**
     * Only blue and red are swapped, by reference; any other colour stays.
     */
    void uusVärv() {if (värv == Color.blue) värv = Color.red;
                    else if (värv == Color.red) värv = Color.blue;}

    String nimi() {return märgend;}
    
    /** Mulli mõõdud.
    *  @return [int[]]  Mulli kõrgus ja laius.
    */
    public static int[] mõõt() {return new int[] {KÕRGUS,LAIUS};}
    
    /**
     * Order is {height, width}, the same as mõõt() returns.
     */
    public static void seadaMõõt(int[] mõõdud) {KÕRGUS = mõõdud[0]; LAIUS = mõõdud[1]; }
    
    static final Color VÄRV = Color.blue;    
    Color värv; 
    java.util.Vector<Mull> naabrid;     // graafiline naabrivõrk, mis ei ole Graafiga seotud
    java.util.Vector<String> naabrMärgendid;
    String märgend;  
    /**
     * Static, so every bubble and every layout shares these sizes.
     */
    static int KÕRGUS = 24, LAIUS = 24;    
 
    }
