/*
 * Holds an editable graph as a list of bubbles, each with parallel lists of neighbour bubbles and
 * edge labels, and keeps the inherited Rectangle bounds as their bounding box plus a SERVA_ALA
 * margin. One constructor starts from two default bubbles; the other rebuilds bubbles and edges
 * from a Graaf whose vertex records read märgend[x;y]. graafiks moves the bubbles to a fixed
 * origin and turns them back into a Graaf in that same format. The drawing methods paint the
 * frame, bubbles, edges and a neighbour table from the same list.
 */
package ee.ut.kiho.graaf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

class Vann extends Rectangle {

    static final Color SERVA_VÄRV = Color.black;
    static final Color SERVA_VÄRV1 = Color.yellow;
    static final Color KAARE_VÄRV = Color.black;

    static final int SERVA_ALA = 20;

    final String fNimi;
    boolean tipumärgendid;
    boolean märgendikäitlus = false;
    Vector<Mull> mullid;
    Mull veetav; //hiirega veetav mull
    Mull algus, lõpp;

    Vann(String fNimi, boolean tipumärgendid) {
        this.fNimi = fNimi;
        this.tipumärgendid = tipumärgendid;
        mullid = new Vector<>();
        // x and y are set before the first bubble so the defaults sit at (20, 20) and (80, 80);
        // each lisada then recomputes the bounds.
        x = SERVA_ALA;
        y = SERVA_ALA;
        // Loome servas kaks mulli
        lisada(new Mull(x, y)); //mull0
        Mull teine = new Mull(x + 60, y + 60);
        lisada(teine); //mull1
        algus = null;
        lõpp = null;
    }

    // Tipu kirje kujul märgend[x;y] annab mulli märgendi ja koordinaadid.
    Vann(Graaf graaf, String fNimi, boolean tipumärgendid) {
        this.fNimi = fNimi;
        this.tipumärgendid = tipumärgendid;
        x = SERVA_ALA;
        y = SERVA_ALA;
        mullid = new Vector<>();
        if (graaf == null) {
            // Loome servas kaks mulli
            lisada(new Mull(x, y)); //=mull0
            Mull teine = new Mull(x + 60, y + 60);
            lisada(teine); //=mull1
        } else {
            int tippe = graaf.n();

            // Lisa mullid
            for (int i = 0; i <= tippe - 1; i++) {
                GraafiTipp tipp = graaf.tipp(i);
                // Parses a record such as A[30;40]: the bracket is at 1, the inner text is 30;40,
                // the semicolon is at 2, giving x 30, y 40 and label A; parseInt throws on
                // non-numeric coordinates.
                String kirje = tipp.kirje().trim();
                int sulgAlgus = tipp.kirje().indexOf("[");
                kirje = kirje.substring(sulgAlgus + 1, kirje.length() - 1);
                int semikoolon = kirje.indexOf(";");

                // Lae koordinaadid.
                int x = Integer.parseInt(kirje.substring(0, semikoolon));
                int y = Integer.parseInt(kirje.substring(semikoolon + 1));
                // Lisa mull.
                lisada(new Mull(x, y, tipp.kirje().substring(0, sulgAlgus)));
            }

            // Lisa kaared
            int kaari = graaf.m();

            // Bubbles were added in vertex order, so an index found by indeks is also the bubble's
            // position in mullid.
            for (int i = 0; i <= kaari - 1; i++) {
                GraafiTipp algusTipp = graaf.kaar(i).algus();
                GraafiTipp lõppTipp = graaf.kaar(i).lõpp();
                int algusIndeks = graaf.indeks(algusTipp);
                int lõppIndeks = graaf.indeks(lõppTipp);
                Mull mull = mullid.elementAt(algusIndeks);
                Mull naaber = mullid.elementAt(lõppIndeks);
                // lisa naaber
                mull.naabrid.addElement(naaber);
                mull.naabrMärgendid.addElement(graaf.kaar(i).märgend());
            }

        } // if
        algus = null;
        lõpp = null;
    }

    void lisada(Mull mull) {
        mullid.addElement(mull);
        uusAla();
    }

    // Mitme mulli naabrite hulgas on antud mull
    int sisendaste(Mull mull) {
        // Counts bubbles that list mull as a neighbour; indexOf finds at most one match per
        // bubble, so repeated edges from one bubble count once.
        int sisendid = 0;
        for (int i = 0; i <= mullid.size() - 1; i++) {
            Mull m = mullid.elementAt(i);
            int indeks = m.naabrid.indexOf(mull);
            if (indeks != -1) {
                sisendid++;
            }
        }
        return sisendid;
    }

    void eemaldadaMull(Mull mull) {
        for (int i = 0; i <= mullid.size() - 1; i++) {
            Mull naaber = mullid.elementAt(i);
            // Removes only the first match, together with the label at the same index, so the
            // parallel lists stay aligned and graafiks never meets a neighbour missing from
            // mullid.
            int indeks = naaber.naabrid.indexOf(mull);
            if (indeks != -1) {
                naaber.naabrid.removeElementAt(indeks);
                naaber.naabrMärgendid.removeElementAt(indeks);
            }
        }
        mullid.removeElement(mull);
    }

    // determines the 'Rectangle' representing this Vann
    public void uusAla() {
        // Example: bubbles at x 20 and 80 with the rightmost edge at 120 give x 0 and width 140,
        // so the frame reaches SERVA_ALA past both sides.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = 0;
        int maxX = 0;
        for (int i = 0; i <= mullid.size() - 1; i++) {
            Mull mull = mullid.elementAt(i);
            if (mull.y < minY) {
                minY = mull.y;
            }
            if (mull.x < minX) {
                minX = mull.x;
            }
            int paremX = mull.x + mull.width;
            if (paremX > maxX) {
                maxX = paremX;
            }
            int alumineY = mull.y + mull.height;
            if (alumineY > maxY) {
                maxY = alumineY;
            }
        }
        x = minX - SERVA_ALA;
        y = minY - SERVA_ALA;
        width = maxX - x + SERVA_ALA;
        height = maxY - y + SERVA_ALA;
    }

    void joonistadaServ(Graphics graphics) {
        int laius = width;
        int kõrgus = height;
        // Draws four nested rounded rectangles one pixel apart: the outer and inner ones are
        // black, and the two middle ones are green while label handling is on and yellow
        // otherwise.
        graphics.setColor(SERVA_VÄRV);
        graphics.drawRoundRect(x, y, laius, kõrgus, SERVA_ALA, SERVA_ALA);
        graphics.drawRoundRect(x + 3, y + 3, laius - 6, kõrgus - 6, SERVA_ALA, SERVA_ALA);
        if (märgendikäitlus) {
            graphics.setColor(Color.green);
        } else {
            graphics.setColor(SERVA_VÄRV1);
        }
        graphics.drawRoundRect(x + 1, y + 1, laius - 2, kõrgus - 2, SERVA_ALA, SERVA_ALA);
        graphics.drawRoundRect(x + 2, y + 2, laius - 4, kõrgus - 4, SERVA_ALA, SERVA_ALA);
    } //serva joonistamine

    void joonistadaMullid(Graphics graphics) {
        for (int i = 0; i <= mullid.size() - 1; i++) {
            Mull mull = mullid.elementAt(i);
            mull.joonistada(graphics);

            //tipumärgendid
            if (tipumärgendid == true) {
                graphics.drawString(mull.nimi(), mull.x + Mull.LAIUS / 2 - Mull.LAIUS / 4,
                        mull.y + Mull.KÕRGUS - Mull.KÕRGUS / 4);
            } else {
                graphics.drawString(i + 1 + "", mull.x + Mull.LAIUS / 2 - Mull.LAIUS / 4,
                        mull.y + Mull.KÕRGUS - Mull.KÕRGUS / 4);
            }
        }
    }

    // Kuva kaared, käies läbi mull -> naaber

    void joonistadaKaared(Graphics graphics) {
        graphics.setColor(KAARE_VÄRV);
        for (int i = 0; i <= mullid.size() - 1; i++) {
            Mull mull = mullid.elementAt(i);
            for (int j = 0; j <= mull.naabrid.size() - 1; j++) {
                Mull naaber = mull.naabrid.elementAt(j);
                // Each edge is drawn with the label stored at the same index as its neighbour.
                mull.joonistadaKaar(graphics, naaber,mull.naabrMärgendid.elementAt(j));
            }
        }

    } //joonistadaKaared

    // Esimene mull, mis sisaldab punkti (x, y), või null
    Mull osutatudMull(int x, int y) {
        Mull tulemus = null;
        // Where bubbles overlap, the earlier one in the list wins, since the search stops at the
        // first hit.
        for (int i = 0; i < mullid.size(); i++) {
            Mull mull = mullid.elementAt(i);
            if (mull.contains(x, y)) {
                tulemus = mull;
                break;
            }
        }
        return tulemus;
    }

    // Tabel joonistatakse vannist paremale
    void joonistadaTabel(Graphics graphics) {
        graphics.setColor(Color.blue);
        graphics.setFont(new Font("Arial", Font.PLAIN, 18));
        // The table starts SERVA_ALA to the right of the frame, and each row sits SERVA_ALA below
        // the last.
        int tekstiX = x + width + SERVA_ALA;
        int tekstiY = y;
        graphics.drawString("TABEL", tekstiX, tekstiY);

        String rida = "";
        int n = mullid.size();
        for (int i = 0; i <= n - 1; i++) {
            Mull mull = mullid.elementAt(i);
            String tühik;
            // Pads names to six characters: AB gets four spaces, while a name of six or more
            // characters gets one, giving rows like 1) AB    lbl-->2.
            tühik = "      ";
            if (mull.nimi().length() < tühik.length()) {
                tühik = tühik.substring(0, tühik.length() - mull.nimi().length());
            } else {
                tühik = " ";
            }
            rida = (i + 1) + ") " + mull.nimi() + tühik;

            int naabriteArv = mull.naabrid.size();
            for (int j = 0; j <= naabriteArv - 1; j++) {
                Mull naaber = mull.naabrid.elementAt(j);
                // Shows each neighbour by its 1-based position in mullid.
                rida += mull.naabrMärgendid.elementAt(j) + "-->" + (mullid.indexOf(naaber) + 1) + " ";
            }
            tekstiY += SERVA_ALA;
            graphics.drawString(rida, tekstiX, tekstiY);
        }
    } //joonistadaTabel


    // Nihutab mullid vasakusse ülanurka ja koostab neist graafi
    Graaf graafiks() {
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        // Moves every bubble so the smallest x and y become SERVA_ALA + 10 = 30: with minX 55,
        // bubbles at 55 and 100 move to 30 and 75. Stored positions change on every call.
        for (int i = 0; i <= mullid.size() - 1; i++) {
            Mull mull = mullid.elementAt(i);
            if (mull.y < minY) {
                minY = mull.y;
            }
            if (mull.x < minX) {
                minX = mull.x;
            }
        }
        for (int i = 0; i <= mullid.size() - 1; i++) {
            Mull mull = mullid.elementAt(i);
            mull.x = mull.x - minX + SERVA_ALA + 10; //uued koordinaadid
            mull.y = mull.y - minY + SERVA_ALA + 10;
        }
        // Bounds follow the moved bubbles, so x and y become 10.
        uusAla();

        //nüüd koostada graaf
        Graaf graaf = new Graaf();

        for (int k = 0; k <= mullid.size() - 1; k++) {
            Mull mull = mullid.elementAt(k);
            // Vertices are added in mullid order in the märgend[x;y] format that the Graaf
            // constructor parses, so bubble k is vertex k.
            graaf.lisada(new GraafiTipp(mull.märgend + "[" + mull.x + ";" + mull.y + "]"));
        }

        for (int k = 0; k <= mullid.size() - 1; k++) {
            Mull mull = mullid.elementAt(k);
            GraafiTipp tipp = graaf.tipud.elementAt(k);
            int naabriteArv = mull.naabrid.size();
            for (int j = 0; j <= naabriteArv - 1; j++) {
                Mull naaber = mull.naabrid.elementAt(j);
                // Relies on every neighbour being in mullid; an absent one gives index -1, and
                // elementAt throws.
                int idx = mullid.indexOf(naaber);
                graaf.lisada(new GraafiKaar(tipp, graaf.tipud.elementAt(idx), mull.naabrMärgendid.elementAt(j)));
            }
        }
        return graaf;
    } //graafiks
}
