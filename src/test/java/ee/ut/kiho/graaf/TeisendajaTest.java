/*
 * Tests Teisendaja.teisendaKahendpuuks on a small node class with fields info, x, v and p. A real
 * tree becomes a Kahendpuu whose form turns spaces into non-breaking ones and adds "|x:" for a
 * non-zero x; a shared node gives a plain Graaf; a label containing ';' is rejected.
 */
package ee.ut.kiho.graaf;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TeisendajaTest {

    // puutaoline klass, nagu kasutaja oma
    static class Tipp {
        String info;
        int x;
        /**
         * v and p are the node's two child links, and null marks a missing child.
         */
        Tipp v, p;

        Tipp(String info, int x, Tipp v, Tipp p) {
            this.info = info;
            this.x = x;
            this.v = v;
            this.p = p;
        }
    }

    @Test
    void puutaolineKahendpuuks() {
        Tipp juur = new Tipp("A", 0, new Tipp("B c", 2, null, null), new Tipp("C", 0, null, null));
        Graaf graaf = Teisendaja.teisendaKahendpuuks(juur);
        assertInstanceOf(Kahendpuu.class, graaf);
        // "C" has x 0 and gets no suffix, while "B c" gets a non-breaking space and "|x:2".
        assertEquals("(A(B\u00A0c|x:2(,),C(,)))", ((Kahendpuu) graaf).suluesitus());
    }

    @Test
    void jagatudTippJaViganeMärgend() {
        Tipp ühine = new Tipp("D", 0, null, null);
        // D is reached both from A and from B, so the result is not a tree.
        Tipp juur = new Tipp("A", 0, new Tipp("B", 0, null, ühine), ühine);
        Graaf graaf = Teisendaja.teisendaKahendpuuks(juur);
        assertFalse(graaf instanceof Kahendpuu);
        assertEquals(3, graaf.n());
        assertEquals(3, graaf.m());
        // The root has a direct arc to the vertex at position 2.
        assertNotNull(graaf.kaar(graaf.tipp(0), graaf.tipp(2)));

        assertThrows(IllegalArgumentException.class,
                () -> Teisendaja.teisendaKahendpuuks(new Tipp("A;B", 0, null, null)));
    }
}
