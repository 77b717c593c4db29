/*
 * Tests the whole window path: Kuvar opens a Raam whose first content component is a Tahvel,
 * drawing that panel to an off-screen image writes the graph file, simulated clicks edit the
 * bubbles, and reopening the file rebuilds the arcs. Each test afterwards disposes every frame and
 * resets the scale to 1, so later tests find only their own windows and start unscaled.
 */
package ee.ut.kiho.graaf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Vajab ekraani: README käsk käivitab testid Xvfb all.
class AknaTest {

    @TempDir
    Path kaust;

    @AfterEach
    void sulgeda() {
        for (Frame raam : Frame.getFrames()) raam.dispose();
        Kuvar.seaSuurendus(1);
    }

    // Viimati avatud aken antud pealkirjaga ja selle tahvel
    static Tahvel tahvel(String pealkiri) {
        // Of several open frames with the same title, the one found last wins; disposed frames are
        // skipped because they are no longer displayable.
        Tahvel tahvel = null;
        for (Frame raam : Frame.getFrames())
            if (raam.isDisplayable() && raam.getTitle().equals(pealkiri)) {
                assertTrue(raam.isVisible());
                tahvel = (Tahvel) ((Raam) raam).getContentPane().getComponent(0);
            }
        assertNotNull(tahvel, pealkiri);
        return tahvel;
    }

    // Joonistab tahvli pildile; fNimi korral kirjutatakse ka fail
    static void joonistada(Tahvel tahvel) throws Exception {
        // Painting runs on the event thread and waits, so the file it writes is complete before
        // the next assertion reads it.
        SwingUtilities.invokeAndWait(() -> tahvel.paint(new BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB).createGraphics()));
    }

    // Hiire klõps mulli keskele (nupp MouseEvent.BUTTON1 või BUTTON3)
    static void klõps(Tahvel tahvel, Mull mull, int nupp) {
        // This inverts HiireKuular.punkt at the given scale: it adds the panel offset and half the
        // bubble size, then multiplies by suurendus, so the click lands on the bubble's centre.
        int x = (int) ((mull.x + tahvel.start.x + Mull.LAIUS / 2) * tahvel.suurendus);
        int y = (int) ((mull.y + tahvel.start.y + Mull.KÕRGUS / 2) * tahvel.suurendus);
        klõps(tahvel, x, y, nupp);
    }

    static void klõps(Tahvel tahvel, int x, int y, int nupp) {
        // Listeners are called directly rather than through the event queue, so the edit is
        // finished when klõps returns.
        MouseEvent sündmus = new MouseEvent(tahvel, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, nupp);
        for (MouseListener kuular : tahvel.getMouseListeners()) kuular.mouseClicked(sündmus);
    }

    @Test
    void kuvaPuuMuutmineJaKuvaFail() throws Exception {
        String fail = kaust.resolve("puu.txt").toString();
        Kuvar.kuvaPuu(new TeisendajaTest.Tipp("A", 0, new TeisendajaTest.Tipp("B", 0, null, null), null), fail);
        Tahvel tahvel = tahvel(fail);
        joonistada(tahvel);
        // A's single arc to vertex 2 has an empty label, so the line ends in " >2".
        assertEquals(List.of("A[54;30] >2", "B[30;78]"), Files.readAllLines(Path.of(fail)));

        // kaar B -> A lisatakse hiirega ja salvestatakse järgmisel joonistamisel
        SwingUtilities.invokeAndWait(() -> {
            // Right-clicking B then A selects B as the start and adds the arc B to A.
            klõps(tahvel, tahvel.vann.mullid.get(1), MouseEvent.BUTTON3);
            klõps(tahvel, tahvel.vann.mullid.get(0), MouseEvent.BUTTON3);
        });
        joonistada(tahvel);
        assertEquals(List.of("A[54;30] >2", "B[30;78] >1"), Files.readAllLines(Path.of(fail)));

        // The new scale applies only to windows opened afterwards, so the new panel has suurendus
        // 2 while the old one is unchanged.
        Kuvar.seaSuurendus(2);
        Kuvar.kuvaFail(fail);
        Tahvel uus = tahvel(fail);
        assertNotSame(tahvel, uus);
        assertEquals(2, uus.suurendus);
        assertEquals(1, uus.vann.mullid.get(1).naabrid.size());
        // After reading the file back, B's neighbour is the same object as bubble A, not a copy.
        assertSame(uus.vann.mullid.get(0), uus.vann.mullid.get(1).naabrid.get(0));

        String uusFail = kaust.resolve("uus.txt").toString();
        // A file that does not exist yet opens the default two-bubble graph, and the first drawing
        // creates that file with two lines.
        Kuvar.kuvaFail(uusFail);
        Tahvel tühi = tahvel(uusFail);
        assertEquals(2, tühi.vann.mullid.size());
        joonistada(tühi);
        assertEquals(2, Files.readAllLines(Path.of(uusFail)).size());

        // Without a file name the window title is "Graaf".
        Kuvar.kuvaPuu(new TeisendajaTest.Tipp("A", 0, null, null));
        assertEquals(1, tahvel("Graaf").vann.mullid.size());
    }
}
