/*
 * Swing panel that paints a Vann and registers two mouse listeners, each given this panel. On each
 * repaint it draws help text at physical pixel size, then draws the frame, bubbles, edges and
 * table scaled and offset, and writes the graph to fNimi when a name is set.
 */
package ee.ut.kiho.graaf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/*
 Tahvel on JPanel, kuhu kuvada Vann (servade-mullide graaf).
 Hiirekuularite abil saab mulle lisada, valida ja vedada.
 */
class Tahvel extends JPanel {

    static final Color TAUST = Color.white; // taustavärv

    final Vann vann;
    double suurendus;
    /**
     * Offset applied after scaling, so it is in unscaled units: at suurendus 2 the frame origin
     * lands 80 pixels in.
     */
    Point start = new Point(40, 40); //vasak ülemine nurk algab 40;40 juurest

    Tahvel(Vann vann, double suurendus) {
        this.vann = vann;
        this.suurendus = suurendus;
        setBackground(TAUST); //taustavärv
        addMouseListener(new HiireKuular(this));
        addMouseMotionListener(new HiireLiikumiseKuular(this));
    }

    /**
     * Divides by suurendus and truncates; at suurendus 2 a click at (101, 60) gives (50, 30).
     */
    public Point osutatudPunkt(MouseEvent sündmus) {
        return new Point((int) (sündmus.getX() / suurendus), (int) (sündmus.getY() / suurendus));
    }

    @Override
    public void paintComponent(Graphics graphics) { //joonistamine
        super.paintComponent(graphics);
        õpetus(graphics);
        ((Graphics2D) graphics).scale(suurendus, suurendus);
        graphics.translate(start.x, start.y);
        // graafiks moves the bubbles and recomputes the Vann bounds, so it must run before the
        // drawing calls below read those coordinates.
        Graaf graaf = vann.graafiks();
        vann.joonistadaServ(graphics);
        vann.joonistadaMullid(graphics);
        vann.joonistadaKaared(graphics);
        vann.joonistadaTabel(graphics);
        // With a file name set, the graph goes to faili on every repaint, so the file follows what
        // is shown.
        if (vann.fNimi != null) {
            graaf.faili(vann.fNimi);
        }
    } // paintComponent

    void õpetus(Graphics graphics) {
        int kõrgus = getSize().height; // Kasutame joonistusala füüsilist suurust
        int algusX = 0;
        // Either branch leaves y at height minus 22, so the file line lands at height minus 2; the
        // second branch steps down first so its three lines end where the first branch's four do.
        int y = kõrgus - 82;

        graphics.setColor(Color.black);
        graphics.setFont(new Font("Arial", Font.PLAIN, 12));

        if (!vann.märgendikäitlus) {
            graphics.drawString("MÄRGENDIKÄITLUS: VÄLJAS  Sisselülitamine:  paremklõps väljaspool graafi ala.", algusX, y);
            y += 20;
            graphics.drawString("TIPP     Lisamine: vasak klõps.    Valimine:  parem klõps.    Vedamine: vasakuga.    Eemaldamine: parem klõps valitud tipul (2 x parem klõps).", algusX, y);
            y += 20;
            graphics.drawString("KAAR    Lisamine: valida algustipp, seejärel lõpptipp.    Eemaldamine: valida algustipp, seejärel lõpptipp.", algusX, y);
            y += 20;
            graphics.drawString("GRAAF Ilma silmuste ja multikaarteta, tipumärgendid tühikuteta.", algusX, y);
        } else {
            y += 20;
            graphics.drawString("MÄRGENDIKÄITLUS: SEES  Väljalülitamine:  paremklõps väljaspool graafi ala.", algusX, y);
            y += 20;
            graphics.drawString("TIPP       Valimine:  parem klõps.    Vedamine: vasakuga.     Stiili togimine: vasak klõps", algusX, y);
            y += 20;
            graphics.drawString("KAAR    Valida algustipp, seejärel lõpptipp. ", algusX, y);
        }

        String tekst;
        if (vann.fNimi == null) {
            tekst = "Faili salvestamine ei ole sisse lülitatud.";
        } else {
            tekst = "FAIL: " + vann.fNimi + "    Värskendamine: pidev.";
        }
        // Right-aligns by assuming about 7 pixels per character; a 40-character text starts 280
        // pixels left of the right edge.
        int x = getSize().width - tekst.length() * 7;
        graphics.drawString(tekst, x, y + 20);
    }
}
