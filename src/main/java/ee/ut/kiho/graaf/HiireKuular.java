/*
 * Turns mouse presses and clicks on a Tahvel into edits of its Vann: a left press picks the bubble
 * to drag, and clicks add bubbles, link or unlink them, relabel them or remove them. A right click
 * works in two steps that share vann.algus: the first picks a start bubble, and the second, on
 * another bubble, adds or removes that arc (in label mode, relabels it), or, on the same bubble,
 * removes the bubble or edits its label. vann.märgendikäitlus switches every click between edit
 * mode and label mode.
 */
package ee.ut.kiho.graaf;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Hiirekuular, millega tahvlil mulle lisatakse, valitakse, eemaldatakse ja vedama hakatakse,
 * kaari lisatakse ja eemaldatakse ning märgendeid muudetakse (vt Tahvel.õpetus).
 */
class HiireKuular implements MouseListener {

    HiireKuular(Tahvel t) {tahvel = t;}

    // Kursori asukoht mullide koordinaatides, nagu HiireLiikumiseKuular.mouseDragged
    Point punkt(MouseEvent sündmus) {
        Point osutatudPunkt = tahvel.osutatudPunkt(sündmus);
        // Subtracting tahvel.start puts the point in the coordinates that osutatudMull and
        // Vann.contains compare against.
        return new Point(osutatudPunkt.x - tahvel.start.x, osutatudPunkt.y - tahvel.start.y);
    }

    /**
     * Vasaku nupu vajutamine mullil alustab selle vedamist.
     */
    public void mousePressed(MouseEvent sündmus) {
        if (SwingUtilities.isLeftMouseButton(sündmus)) {
            Point p = punkt(sündmus);
            // A press that misses every bubble sets veetav to null, so no drag starts.
            tahvel.vann.veetav = tahvel.vann.osutatudMull(p.x, p.y);
        }
    }

    /**
     * Nupu vabastamine lõpetab vedamise.
     */
    public void mouseReleased(MouseEvent sündmus) {
        // Only a release that ends a drag recomputes the area and repaints, so plain clicks skip
        // uusAla.
        if (tahvel.vann.veetav != null) {
            tahvel.vann.veetav = null;
            tahvel.vann.uusAla();
            tahvel.repaint();
        }
    }

    public void mouseClicked(MouseEvent sündmus) {
        Vann vann = tahvel.vann;
        Point p = punkt(sündmus);
        Mull mull = vann.osutatudMull(p.x, p.y);
        if (SwingUtilities.isLeftMouseButton(sündmus)) {
            // In label mode a left click on a bubble switches how all bubbles are labelled and on
            // empty space does nothing; in edit mode only a click on empty space adds a bubble at
            // the pointer.
            if (vann.märgendikäitlus) {
                if (mull == null) return;
                vann.tipumärgendid = !vann.tipumärgendid; // stiili togimine
            } else {
                if (mull != null) return;
                vann.lisada(new Mull(p.x, p.y));
            }
        } else if (SwingUtilities.isRightMouseButton(sündmus)) {
            if (mull == null) {
                // A right click on empty space inside the graph area is ignored; only one outside
                // it switches modes.
                if (vann.contains(p.x, p.y)) return;
                vann.märgendikäitlus = !vann.märgendikäitlus;
            } else if (vann.algus == null) { // algustipu valimine
                vann.algus = mull;
                mull.uusVärv();
            } else {
                if (mull == vann.algus) {
                    if (vann.märgendikäitlus) {
                        String märgend = JOptionPane.showInputDialog(tahvel, "Tipu märgend:", mull.märgend);
                        if (märgend != null) mull.märgend = märgend;
                    } else {
                        vann.eemaldadaMull(mull);
                    }
                } else {
                    vann.lõpp = mull;
                    // naabrid and naabrMärgendid are parallel lists, so this index finds both the
                    // arc and its label, and every change below updates both lists at the same
                    // index.
                    int indeks = vann.algus.naabrid.indexOf(vann.lõpp);
                    if (vann.märgendikäitlus) {
                        if (indeks != -1) {
                            String märgend = JOptionPane.showInputDialog(tahvel, "Kaare märgend:",
                                    vann.algus.naabrMärgendid.elementAt(indeks));
                            if (märgend != null) vann.algus.naabrMärgendid.setElementAt(märgend, indeks);
                        }
                    } else if (indeks != -1) { // kaare eemaldamine
                        vann.algus.naabrid.removeElementAt(indeks);
                        vann.algus.naabrMärgendid.removeElementAt(indeks);
                    } else { // kaare lisamine
                        vann.algus.naabrid.addElement(vann.lõpp);
                        vann.algus.naabrMärgendid.addElement("");
                    }
                }
                // Every second click ends here, whatever it did, so the selection is always
                // cleared, even after the start bubble was removed.
                vann.algus.uusVärv();
                vann.algus = null;
                vann.lõpp = null;
            }
        } else return;
        tahvel.repaint();
    }

    public void mouseEntered(MouseEvent sündmus) {}

    public void mouseExited(MouseEvent sündmus) {}

    Tahvel tahvel;
}
