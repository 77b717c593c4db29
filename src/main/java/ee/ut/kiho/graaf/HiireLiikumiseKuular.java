package ee.ut.kiho.graaf;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Hiire liikumise kuular, mis lohistab tahvlil parajasti veetavat mulli.
 */
class HiireLiikumiseKuular implements MouseMotionListener {

    HiireLiikumiseKuular(Tahvel t) {tahvel = t;}

    public void mouseMoved(MouseEvent sündmus) {}

    /**
     * XOR-režiimis joonistatakse veetav mull vanas kohas üle (kustutamiseks)
     * ning seejärel uues, kursori osutatud kohas uuesti.
     */
    public void mouseDragged(MouseEvent sündmus) {if (tahvel.vann.veetav != null){
       Point osutatudPunkt = tahvel.osutatudPunkt(sündmus);
       Graphics2D g2 = (Graphics2D) tahvel.getGraphics();		
       g2.scale(tahvel.suurendus, tahvel.suurendus);
       // XOR against the background colour means drawing the same bubble twice restores the
       // pixels, so the first draw erases it at the old place.
       g2.setXORMode(Tahvel.TAUST);
       g2.translate( tahvel.start.x, tahvel.start.y);
       tahvel.vann.veetav.joonistada(g2);
       // Bubble coordinates are kept relative to tahvel.start, because the graphics were
       // translated by start before drawing.
       tahvel.vann.veetav.x = osutatudPunkt.x - tahvel.start.x;
       tahvel.vann.veetav.y = osutatudPunkt.y - tahvel.start.y;
       tahvel.vann.veetav.joonistada(g2);
       g2.dispose();
	}}

    Tahvel tahvel;
}
