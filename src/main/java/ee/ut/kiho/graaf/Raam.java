package ee.ut.kiho.graaf;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

/**
 * Aken graafi kuvamiseks
 */
class Raam extends JFrame 
{
    /**
     * Konstrueerib akna.
     * @param pealkiri Akna real kuvatav pealkiri.
     * @param asukoht  Akna vasakpoolse ülemise nurga asukoha punkt.
     * @param suurus   Akna mõõtmed (laius x kõrgus).
     */
    Raam(String pealkiri, Point asukoht, Dimension suurus) {
        super(pealkiri);
        setLocation(asukoht);
        // The window is not made visible here.
        setSize(suurus);
    }
}
