/*
 * Holds one directed, labelled arc as references to its start and end vertex objects, so it always
 * reflects later changes to those vertices' records. Both ends can be re-pointed in place, and
 * since Graaf keeps this same object in its arc list, its structure checks see the change at once.
 */
package ee.ut.kiho.graaf;

/**
 * Graafi suunatud kaar algustipust lõpptippu.
 */
public class GraafiKaar
{
  /**
   * Graaf matches these ends by identity against its own vertex objects.
   */
  private GraafiTipp algus, lõpp;
  /**
   * The two-argument constructor sets this to "" rather than null; faili writes it before '>', so
   * it must contain no ordinary space.
   */
  private String märgend;

/**
* Konstruktor tühja märgendiga kaare jaoks.
* @param algus [GraafiTipp] Algustipp.
* @param lõpp [GraafiTipp] Lõpptipp.
*/
  public GraafiKaar(GraafiTipp algus, GraafiTipp lõpp) {this(algus, lõpp, "");}

/**
* Konstruktor.
* @param algus [GraafiTipp] Algustipp.
* @param lõpp [GraafiTipp] Lõpptipp.
* @param märgend [String] Kaare märgend.
*/
  public GraafiKaar(GraafiTipp algus, GraafiTipp lõpp, String märgend)
    {this.algus = algus; this.lõpp = lõpp; this.märgend = märgend;}

/**
* Kaare algustipp.
* @return [GraafiTipp]  Algustipp.
*/
  public GraafiTipp algus() {return algus;}

/**
* Kaare lõpptipp.
* @return [GraafiTipp]  Lõpptipp.
*/
  public GraafiTipp lõpp() {return lõpp;}

/**
* Kaare märgend.
* @return [String]  Märgend.
*/
  public String märgend() {return märgend;}

/**
* Algustipu seadmine.
* @param tipp [GraafiTipp] Uus algustipp.
*/
  public void seadaAlgustipp(GraafiTipp tipp) {algus = tipp;}

/**
* Lõpptipu seadmine.
* @param tipp [GraafiTipp] Uus lõpptipp.
*/
  public void seadaLõpptipp(GraafiTipp tipp) {lõpp = tipp;}
}
