package ee.ut.kiho.graaf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Meetodid Kahendpuu ja Graaf klasside teisendamiseks. */
public class Teisendaja {

  /**
   * Teisendab etteantud puutaolise struktuuri (väljad info, x, v, p) kahendpuuks.
   * Kui mõnda tippu jõutakse mitut teed pidi, tagastatakse graaf koos lisakaartega.
   * 
   * @param puulaadne tipulaadne objekt, mis on puu juurtipp
  */
  public static Graaf teisendaKahendpuuks(Object puulaadne) {

    // Luuakse kahendpuu juurtipp.
    GraafiTipp juurtipp = looGraafiTipp(puulaadne);
    Kahendpuu kp = new Kahendpuu(juurtipp);
    // Kaared tippudesse, mis olid juba varem läbitud.
    List<GraafiKaar> tagurpidiKaared = new ArrayList<GraafiKaar>();
    // Juba läbitud objektid (võrreldakse identsuse järgi) ja neile vastavad tipud.
    Map<Object, GraafiTipp> nähtud = new IdentityHashMap<Object, GraafiTipp>();

    // The root is registered before recursing, so a reference back to it becomes an extra arc
    // instead of endless recursion.
    nähtud.put(puulaadne, juurtipp);

    // Lisame kahendpuusse alluvtipud.
    // VASAK alluvtipp
    lisaTipp(eraldaVäli(puulaadne, "v"), true, juurtipp, kp, tagurpidiKaared, nähtud);
    // PAREM alluvtipp
    lisaTipp(eraldaVäli(puulaadne, "p"), false, juurtipp, kp, tagurpidiKaared, nähtud);

    // When any node was reached twice, the result is a plain Graaf holding the tree plus the extra
    // arcs, not a Kahendpuu.
    if (!tagurpidiKaared.isEmpty()) {
      System.out.println("HOIATUS: Antud graaf sisaldab tippe mille juurde on juurtipust mitu erinevat teed! Tegemist ei ole korrektse puuga!");
      Graaf koopia = new Graaf(kp);
      for (GraafiKaar kaar: tagurpidiKaared) {
        koopia.lisada(kaar);
      }
      return koopia;
    }

    return kp;
  }

  private static void lisaTipp(Object vaadeldav, boolean vasakAlluv, GraafiTipp ülemtipp, Kahendpuu kp,
      List<GraafiKaar> tagurpidiKaared, Map<Object, GraafiTipp> nähtud) {
    if (vaadeldav == null) return;
    // A node seen before gets no new vertex and no recursion. This keeps cycles finite, and the
    // parent's link is kept as an extra arc.
    if (nähtud.containsKey(vaadeldav)) {
      // Tipp on juba olemas, jätame kaare eraldi meelde.
      tagurpidiKaared.add(new GraafiKaar(ülemtipp, nähtud.get(vaadeldav)));
      return;
    }

    GraafiTipp uusTipp = looGraafiTipp(vaadeldav);
    kp.lisadaAlluv(ülemtipp, uusTipp, vasakAlluv);
    // The node is registered before its children are visited, so a child pointing back to it is
    // caught. Recursion depth grows with tree height.
    nähtud.put(vaadeldav, uusTipp);
    // Lisame tipu vasakpoolsed alluvad.
    lisaTipp(eraldaVäli(vaadeldav, "v"), true, uusTipp, kp, tagurpidiKaared, nähtud);
    // Lisame tipu parempoolsed alluvad.
    lisaTipp(eraldaVäli(vaadeldav, "p"), false, uusTipp, kp, tagurpidiKaared, nähtud);
  }

  private static GraafiTipp looGraafiTipp(Object tipulaadne) {
    // Tühikud asendatakse katkematute tühikutega.
    String märgend = eraldaVäli(tipulaadne, "info", String.class).replace(' ', '\u00A0');

    // Field.get boxes an int field as Integer. A null Integer would fail on the unboxing
    // comparison below.
    Integer x = eraldaVäli(tipulaadne, "x", Integer.class);
    // Nullist erinev x lisatakse märgendisse.
    if (x != 0) {
      // For example, info "A" with x 2 gives the label "A|x:2".
      märgend += "|x:" + x;
    }
    kontrolliMärgend(märgend);

    return new GraafiTipp(märgend);
  }

  /**
   * Vann stores coordinates as "label[x;y]" and parses them at the first '[', so labels must not
   * contain these symbols.
   */
  private static final Pattern KEELATUD_SÜMBOLID = Pattern.compile("[;= \\[\\]>]");

  private static void kontrolliMärgend(String märgend) {
    Matcher matcher = KEELATUD_SÜMBOLID.matcher(märgend);
    if (matcher.find()) throw new IllegalArgumentException("Tipumärgend \"" + märgend + "\" sisaldab lubamatut sümbolit '" + matcher.group() + "'!");
  }

  private static Object eraldaVäli(Object tipulaadne, String väljaNimi) {
    return eraldaVäli(tipulaadne, väljaNimi, Object.class);
  }

  private static<T> T eraldaVäli(Object tipulaadne, String väljaNimi, Class<T> oodatudTüüp) {
    Class<? > tüüp = tipulaadne.getClass();

    Field väli;
    try {
      // Kõigepealt proovime deklareeritud välja.
      väli = tüüp.getDeclaredField(väljaNimi);
    } catch (NoSuchFieldException e1) {
      try {
        // Siis avalikku välja.
        väli = tüüp.getField(väljaNimi);
      } catch (NoSuchFieldException e2) { throw new IllegalArgumentException("Argumendiks antud objektil tüübiga " + tüüp.getName() + " puudub väli ." + väljaNimi + "! Kas andsid argumendiks ikka Tipp objekti?"); }
    }

    Object väärtus;
    try {
      // Needed to read private declared fields.
      väli.setAccessible(true);
      väärtus = väli.get(tipulaadne);
    } catch (IllegalAccessException e1) { throw new RuntimeException(e1); }

    try {
      // A null value casts without error and is returned as null.
      return oodatudTüüp.cast(väärtus);
    } catch (ClassCastException e) { throw new IllegalArgumentException("Argumendiks antud tipulaadsel objektil tüübiga " + tüüp.getName() + " on väli ." + väljaNimi + " valet tüüpi! Oodatud: " + oodatudTüüp.getSimpleName() + ", saadud: " + väärtus.getClass().getSimpleName() + ". Kas andsid argumendiks ikka Tipp objekti?"); }
  }
}
