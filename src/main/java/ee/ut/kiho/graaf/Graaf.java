/*
 * Stores a directed graph as two vectors, one of vertices and one of arcs, each kept in the order
 * items were added, so a vertex's position is also its number in files and in indeks. Arcs hold
 * references to vertex objects, and kaar(a, b), naabrid and the structure checks match ends by
 * identity while scanning the whole arc list, so each call takes time linear in m. The tree checks
 * treat vertex 0 as the root, which esikohale can change. faili and failist form a round trip
 * through a text format that writes arc targets as 1-based vertex positions.
 */
package ee.ut.kiho.graaf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

/**
 * Graaf: tipud ja suunatud kaared lisamise järjekorras.
 */
public class Graaf
{
  /**
   * A vertex's position here is its number, so removing or moving a vertex (as esikohale does)
   * renumbers every later vertex in saved files.
   */
  protected Vector<GraafiTipp> tipud = new Vector<GraafiTipp>();
  protected Vector<GraafiKaar> kaared = new Vector<GraafiKaar>();

/**
* Konstruktor tühja graafi jaoks.
*/
  public Graaf() {}

/**
* Konstruktor.
* @param tipp [GraafiTipp] Graafi ainus tipp.
*/
  public Graaf(GraafiTipp tipp) {tipud.add(tipp);}

/**
* Konstruktor: uued järjendid, milles on sama graafi tipud ja kaared.
* @param graaf [Graaf] Kopeeritav graaf.
*/
  public Graaf(Graaf graaf)
    {tipud = new Vector<GraafiTipp>(graaf.tipud);
     // The vectors are new, but the vertex and arc objects in them are the same ones the source
     // graph holds, so changing a record or an arc end through one graph also shows in the other.
     kaared = new Vector<GraafiKaar>(graaf.kaared);}

/**
* Tippude arv.
* @return [int]  Tippude arv.
*/
  public int n() {return tipud.size();}

/**
* Kaarte arv.
* @return [int]  Kaarte arv.
*/
  public int m() {return kaared.size();}

/**
* Tipp järjekorranumbriga i (alates nullist).
* @return [GraafiTipp]  Tipp.
*/
  public GraafiTipp tipp(int i) {return tipud.elementAt(i);}

/**
* Kaar järjekorranumbriga i (alates nullist).
* @return [GraafiKaar]  Kaar.
*/
  public GraafiKaar kaar(int i) {return kaared.elementAt(i);}

/**
* Tipu järjekorranumber.
* @return [int]  Tipu indeks tippude järjendis või -1, kui tippu graafis pole.
*/
  public int indeks(GraafiTipp tipp) {return tipud.indexOf(tipp);}

/**
* Kaar tipust a tippu b.
* @return [GraafiKaar]  Kaar või <b>null</b>, kui sellist kaart pole.
*/
  public GraafiKaar kaar(GraafiTipp a, GraafiTipp b)
    {for (GraafiKaar k : kaared)
       if (k.algus() == a && k.lõpp() == b) return k;
     // Reached only when no arc has these exact objects as ends; with duplicate arcs, the loop
     // above returns the one added first.
     return null;}

/**
* Tipu lisamine.
* @return [GraafiTipp]  Lisatud tipp.
*/
  public GraafiTipp lisada(GraafiTipp tipp) {tipud.add(tipp); return tipp;}

/**
* Kaare lisamine.
* @return [GraafiKaar]  Lisatud kaar.
*/
  public GraafiKaar lisada(GraafiKaar kaar) {kaared.add(kaar); return kaar;}

/**
* Tipu naabrid.
* @return [Vector]  Tipust väljuvate kaarte lõpptipud.
*/
  public Vector<GraafiTipp> naabrid(GraafiTipp tipp)
    {Vector<GraafiTipp> naabrid = new Vector<GraafiTipp>();
     // Each arc leaving tipp adds its end, so two parallel arcs list the same neighbour twice and
     // aste counts both.
     for (GraafiKaar k : kaared)
       if (k.algus() == tipp) naabrid.add(k.lõpp());
     return naabrid;}

/**
* Tipu väljundaste.
* @return [int]  Tipust väljuvate kaarte arv.
*/
  public int aste(GraafiTipp tipp) {return naabrid(tipp).size();}

/**
* Tipu tõstmine järjendis esikohale.
* @param tipp [GraafiTipp]   Tipp, mis paigutatakse järjendisse kohale number null.
*/
  public void esikohale(GraafiTipp tipp) {tipud.remove(tipp); tipud.add(0, tipp);}

/**
* Juhuslik täisarv.
* @return [int]  Arv r, kus a &lt;= r &lt; b.
*/
  public static int juhuarv(int a, int b) {return a + (int) (Math.random() * (b - a));}

/**
* Kas graaf on puustruktuuriga: tühi või m = n - 1 ja kõik tipud on
* kaarte kaudu saavutatavad tipust number null.
*/
  public boolean onPuustruktuur()
    {if (n() == 0) return true;
     // With exactly n - 1 arcs, reaching all n vertices from vertex 0 leaves every other vertex
     // exactly one incoming arc and vertex 0 none.
     if (m() != n() - 1) return false;
     Vector<GraafiTipp> saavutatud = new Vector<GraafiTipp>();
     saavutatud.add(tipp(0));
     // The list grows while it is scanned by index, so the loop stops once a pass adds no new
     // vertices; contains is linear, so the scan is quadratic in n. Example: arcs A>B, A>B on A,
     // B, C give m = 2 = n - 1, but only A and B are reached, so the result is false.
     for (int i = 0; i < saavutatud.size(); i++)
       for (GraafiTipp naaber : naabrid(saavutatud.elementAt(i)))
         if (!saavutatud.contains(naaber)) saavutatud.add(naaber);
     return saavutatud.size() == n();
    }

/**
* Kas graaf on kahendpuustruktuuriga: puustruktuur, kus igast tipust väljub ülimalt kaks kaart.
*/
  public boolean onKahendpuustruktuur()
    {if (!onPuustruktuur()) return false;
     // aste rescans every arc for each vertex.
     for (GraafiTipp tipp : tipud)
       if (aste(tipp) > 2) return false;
     return true;
    }

/**
* Graafi salvestamine faili (UTF-8): igale tipule rida, kus on tipu kirje ning
* iga väljuva kaare kohta tühikuga eraldatud "märgend&gt;lõpptipu number" (alates 1-st).
* @param failinimi [String]  Konstrueeritav fail.
*/
  public void faili(String failinimi)
    {Vector<String> read = new Vector<String>();
     for (GraafiTipp tipp : tipud)
      {String rida = tipp.kirje();
       for (GraafiKaar k : kaared)
         if (k.algus() == tipp) rida += " " + k.märgend() + ">" + (indeks(k.lõpp()) + 1);
       read.add(rida);
      }
     // Files.write replaces any earlier content, and the IOException is wrapped so callers need
     // not declare it.
     try {Files.write(Paths.get(failinimi), read, StandardCharsets.UTF_8);}
     catch (IOException e) {throw new UncheckedIOException(e);}
    }

/**
* Graafi lugemine failist, mille on kirjutanud meetod faili.
* @param failinimi [String] Sisendfaili nimi.
* @return [Graaf]  Loetud graaf või <b>null</b>, kui faili ei saa lugeda.
*/
  public static Graaf failist(String failinimi)
    {List<String> read;
     // An unreadable file gives null here, while faili throws on a write error.
     try {read = Files.readAllLines(Paths.get(failinimi), StandardCharsets.UTF_8);}
     catch (IOException e) {return null;}
     Graaf graaf = new Graaf();
     // All vertices are created before any arc, so an arc may point to a line further down the
     // file.
     for (String rida : read) graaf.lisada(new GraafiTipp(rida.split(" ")[0]));
     for (int i = 0; i < read.size(); i++)
      {String[] osad = read.get(i).split(" ");
       for (int j = 1; j < osad.length; j++)
        {int nool = osad[j].lastIndexOf(">");
         // A number that is not an integer throws NumberFormatException, and a number outside 1..n
         // throws ArrayIndexOutOfBoundsException from elementAt.
         GraafiTipp lõpp = graaf.tipp(Integer.parseInt(osad[j].substring(nool + 1)) - 1);
         graaf.lisada(new GraafiKaar(graaf.tipp(i), lõpp, osad[j].substring(0, nool)));
        }
      }
     return graaf;
    }
}
