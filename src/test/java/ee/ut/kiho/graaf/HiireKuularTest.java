/*
 * Checks HiireKuular on a Tahvel that is never shown, by calling its listeners directly: adding
 * bubbles, linking and unlinking them, removing them, dragging, and label mode with its input
 * dialogs. Label dialogs block the calling thread, so vastata starts a background thread that
 * answers the next dialog before the click that opens it. Every click position adds 40 to bubble
 * coordinates, since a left click at 40 + 50, 40 + 110 creates a bubble at (50;110).
 */
package ee.ut.kiho.graaf;

import static ee.ut.kiho.graaf.AknaTest.klõps;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// Vajab ekraani (märgendite dialoogid): README käsk käivitab testid Xvfb all.
class HiireKuularTest {

    // Kahe vaikimisi mulliga vann (20;20) ja (80;80) tahvlil, mida ei kuvata
    final Tahvel tahvel = new Tahvel(new Vann(null, null, false), 1);
    final Vann vann = tahvel.vann;
    /**
     * Each test gets a new instance, so these two bubbles start fresh with no arcs.
     */
    final Mull m0 = vann.mullid.get(0), m1 = vann.mullid.get(1);

    @Test
    void tippudeJaKaarteMuutmine() {
        klõps(tahvel, 40 + 50, 40 + 110, MouseEvent.BUTTON1); // tühi koht
        assertEquals(3, vann.mullid.size());
        assertEquals(50, vann.mullid.get(2).x);
        assertEquals(110, vann.mullid.get(2).y);
        klõps(tahvel, m0, MouseEvent.BUTTON1); // klõps mullil uut mulli ei lisa
        assertEquals(3, vann.mullid.size());

        // The first right click only selects the start bubble and colours it red; the second adds
        // the arc, turns it blue and clears both algus and lõpp.
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        assertSame(m0, vann.algus);
        assertEquals(Color.red, m0.värv);
        klõps(tahvel, m1, MouseEvent.BUTTON3);
        assertEquals(List.of(m1), m0.naabrid);
        assertEquals(List.of(""), m0.naabrMärgendid);
        assertEquals(Color.blue, m0.värv);
        assertNull(vann.algus);
        assertNull(vann.lõpp);

        // Arcs are directed: m1 to m0 is added separately and does not affect m0's list.
        klõps(tahvel, m1, MouseEvent.BUTTON3);
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        assertEquals(List.of(m0), m1.naabrid);
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        klõps(tahvel, m1, MouseEvent.BUTTON3); // olemasolev kaar eemaldatakse
        assertEquals(List.of(), m0.naabrid);
        assertEquals(List.of(), m0.naabrMärgendid);

        // Right-clicking the selected bubble again in edit mode removes it and the arc that m1 had
        // to it.
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        klõps(tahvel, m0, MouseEvent.BUTTON3); // valitud tipp eemaldatakse koos kaartega
        assertFalse(vann.mullid.contains(m0));
        assertEquals(List.of(), m1.naabrid);
        assertNull(vann.algus);
    }

    @Test
    void vedamine() {
        // At scale 1, the press at (72;72) becomes (32;32), which is inside m0 at (20;20).
        MouseEvent vajutus = new MouseEvent(tahvel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 72, 72, 1, false, MouseEvent.BUTTON1);
        tahvel.getMouseListeners()[0].mousePressed(vajutus);
        assertSame(m0, vann.veetav);
        m0.x = 300; // HiireLiikumiseKuular vedas mulli
        tahvel.getMouseListeners()[0].mouseReleased(vajutus);
        assertNull(vann.veetav);
        // After the release, the area is rebuilt so its right edge is the dragged bubble's right
        // side plus one margin.
        assertEquals(300 + Mull.LAIUS + Vann.SERVA_ALA, vann.x + vann.width);
    }

    @Test
    void märgendikäitlus() {
        // (60;30) lies inside the graph area but on no bubble, so the mode stays; (300;300) is
        // outside the area and switches it.
        klõps(tahvel, 40 + 60, 40 + 30, MouseEvent.BUTTON3); // graafi alas mitte mullil
        assertFalse(vann.märgendikäitlus);
        klõps(tahvel, 40 + 300, 40 + 300, MouseEvent.BUTTON3);
        assertTrue(vann.märgendikäitlus);

        klõps(tahvel, m0, MouseEvent.BUTTON1); // stiili togimine
        assertTrue(vann.tipumärgendid);
        // In label mode a left click on empty space does not add a bubble.
        klõps(tahvel, 40 + 50, 40 + 110, MouseEvent.BUTTON1);
        assertEquals(2, vann.mullid.size());

        m0.märgend = "A";
        // The answerer must start before the second click, because that click opens a modal dialog
        // and waits.
        AtomicReference<Object> näidatud = vastata("B");
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        assertEquals("A", näidatud.get());
        assertEquals("B", m0.märgend);
        assertTrue(vann.mullid.contains(m0));
        assertNull(vann.algus);

        // A Cancel answer returns null, which leaves the label unchanged.
        vastata(null);
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        assertEquals("B", m0.märgend);

        klõps(tahvel, m0, MouseEvent.BUTTON3);
        // In label mode, a second click on a bubble without an arc to it only clears the
        // selection.
        klõps(tahvel, m1, MouseEvent.BUTTON3); // kaart pole: dialoogi ega kaart ei teki
        assertEquals(List.of(), m0.naabrid);
        assertNull(vann.algus);

        // The arc is added to both parallel lists so they stay in step at index 0.
        m0.naabrid.add(m1);
        m0.naabrMärgendid.add("k");
        näidatud = vastata("m");
        klõps(tahvel, m0, MouseEvent.BUTTON3);
        klõps(tahvel, m1, MouseEvent.BUTTON3);
        assertEquals("k", näidatud.get());
        assertEquals(List.of("m"), m0.naabrMärgendid);

        klõps(tahvel, 40 + 300, 40 + 300, MouseEvent.BUTTON3);
        assertFalse(vann.märgendikäitlus);
    }

    // Vastab järgmisele sisestusdialoogile (null: Cancel); tagastab dialoogis näidatud väärtuse
    static AtomicReference<Object> vastata(String vastus) {
        AtomicReference<Object> näidatud = new AtomicReference<>();
        // Polls every 20 ms, up to 500 times (about 10 seconds), for a showing JDialog, records
        // the value it opened with, and answers on the event thread; as a daemon it never keeps
        // the JVM alive.
        Thread vastaja = new Thread(() -> {
            for (int i = 0; i < 500; i++) {
                for (Window aken : Window.getWindows())
                    if (aken instanceof JDialog && aken.isShowing()) {
                        JOptionPane paan = (JOptionPane) ((JDialog) aken).getContentPane().getComponent(0);
                        näidatud.set(paan.getInitialSelectionValue());
                        SwingUtilities.invokeLater(() -> {
                            if (vastus != null) paan.setInputValue(vastus);
                            paan.setValue(vastus == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
                        });
                        return;
                    }
                try {Thread.sleep(20);} catch (InterruptedException e) {return;}
            }
        });
        vastaja.setDaemon(true);
        vastaja.start();
        return näidatud;
    }
}
