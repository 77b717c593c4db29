/*
 * Opens an editable Swing window for a graph: it builds a Vann from the graph, puts that in a
 * Tahvel at the given scale, and sizes a Raam frame to fit the drawing and a side table before
 * adding the panel and showing it. The window size comes from rough per-character estimates rather
 * than measured text.
 */
package ee.ut.kiho.graaf;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

/**
 * Graafi joonistamine aknasse, kus graafi saab hiirega muuta.
 */
public class GraafiJoonistaja {

    /**
     * These are added unscaled: the width is a minimum, and the height is always added on top.
     */
    static final int ÕPETUSE_LAIUS = 900; // abiridade laius
    static final int ÕPETUSE_KÕRGUS = 140; // abiread ja akna raam

    /**
     * Avab akna, kus graaf on joonistatud koos tabeliga.
     * @param graaf [Graaf] Joonistatav graaf; <b>null</b> annab kaks mulli.
     * @param failinimi [String] Fail, kuhu graaf igal joonistamisel salvestatakse, või <b>null</b>.
     * @param tipumärgendid [boolean] Kas mullides on märgendid või järjekorranumbrid.
     * @param suurendus [double] Mõõtmete suurendustegur.
     */
    public static void joonistaGraaf(Graaf graaf, String failinimi, boolean tipumärgendid, double suurendus) {
        Vann vann = new Vann(graaf, failinimi, tipumärgendid);
        Tahvel tahvel = new Tahvel(vann, suurendus);
        // Tabeli rea laius: number, märgend ja iga kaar kujul märgend-->number, ligikaudu 10 punkti märgi kohta
        int tabeliLaius = 0;
        for (Mull mull : vann.mullid) {
            // For a bubble named "AB" with two arcs labelled "x" and "", this gives 10 + 2 + 12 +
            // 1 = 25 characters, so the row is 250 points wide.
            int märke = 10 + mull.nimi().length() + 6 * mull.naabrid.size() + String.join("", mull.naabrMärgendid).length();
            tabeliLaius = Math.max(tabeliLaius, 10 * märke);
        }
        int laius = (int) ((tahvel.start.x + vann.width + 2 * Vann.SERVA_ALA + tabeliLaius) * suurendus);
        int tabeliKõrgus = (vann.mullid.size() + 1) * Vann.SERVA_ALA;
        // The height follows the taller of the drawing and a table with one SERVA_ALA-high row per
        // bubble plus one more row.
        int kõrgus = (int) ((tahvel.start.y + Math.max(vann.height, tabeliKõrgus)) * suurendus);
        Raam raam = new Raam(failinimi == null ? "Graaf" : failinimi, new Point(0, 0),
                new Dimension(Math.max(laius, ÕPETUSE_LAIUS), kõrgus + ÕPETUSE_KÕRGUS));
        // Closing disposes only this window, so the program keeps running.
        raam.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        raam.add(tahvel);
        raam.setVisible(true);
    }
}
