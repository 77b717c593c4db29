package ee.ut.kiho.graaf;

/** 
 * Puu või graafi kuvamine.
 */                                           
public class Kuvar {

    /**
     * Shared by all calls; seaSuurendus affects every later display.
     */
    private static double suurendus = 1.;

    /**
    * Kuvab objekti, mis teisendatakse kahendpuuks.
    * @param juurtipp [Object]  Puu juur.
    */
    public static void kuvaPuu(Object juurtipp) {kuvaPuu(juurtipp, null);}

    /**
    * Kuvab objekti, mis teisendatakse kahendpuuks.
    * @param juurtipp [Object]  Puu juur.
    * @param failinimi [String]  Faili nimi, mis antakse joonistajale edasi.
    */
    public static void kuvaPuu(Object juurtipp, String failinimi) 
   
        {
          Graaf graaf = Teisendaja.teisendaKahendpuuks(juurtipp);
         
          // kuvaPuu(juurtipp) passes a null file name here.
          GraafiJoonistaja.joonistaGraaf(graaf, failinimi,true,suurendus);
        }

    /**
    * Kuvab failist loetud graafi.
    * @param failinimi [String] Graafi sisaldava faili nimi.
    */      
        public static void kuvaFail(String failinimi) {
         GraafiJoonistaja.joonistaGraaf(Graaf.failist(failinimi), failinimi,true,suurendus);
        }

        /** Seab joonistamise suurenduse.
         * @param _suurendus  Mõõtmete suurendustegur.
         */
        public static void seaSuurendus(double _suurendus){suurendus = _suurendus;}


}
