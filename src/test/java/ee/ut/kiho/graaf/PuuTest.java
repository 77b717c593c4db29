/*
 * Tests trees built on Graaf: parenthesised forms read and written back, the file format and its
 * scaled coordinates, random trees, rotation with tkVõte, labels that suluesitus rejects, and the
 * structure checks on hand-built graphs. Expected file lines and strings are exact, so they also
 * fix the layout coordinates and output format.
 */
package ee.ut.kiho.graaf;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PuuTest {

    @TempDir
    Path kaust;

    @Test
    void suluesitusTagasi() {
        // A binary tree with empty children and a "|x:2" suffix must come back unchanged,
        // character for character.
        String s = "(B(,D(E|x:2((,),(,)),C((,),F|2((,),(,))))))";
        assertEquals(s, Kahendpuu.suluesitusest(s).suluesitus());
        assertEquals("(A(B(D,E),C))", Puu.suluesitusest("(A(B(D,E),C))").suluesitus());
        assertEquals("((B,C))", Puu.suluesitusest("((B,C))").suluesitus());
        // An empty string gives an empty tree whose form is again "".
        assertEquals("", Puu.suluesitusest("").suluesitus());
    }

    @Test
    void failiJaFailist() throws Exception {
        Path fail = kaust.resolve("puu.txt");
        Puu puu = Puu.suluesitusest("(A(B,C))");
        puu.faili(fail.toString());
        // The root is written with arcs to vertices 2 and 3; faili with argument 2 doubles every
        // coordinate.
        assertEquals(List.of("A[48;0] >2 >3", "B[24;48]", "C[72;48]"), Files.readAllLines(fail));
        assertEquals("(A(B,C))", Puu.failist(fail.toString()).suluesitus());
        puu.faili(fail.toString(), 2);
        assertEquals(List.of("A[96;0] >2 >3", "B[48;96]", "C[144;96]"), Files.readAllLines(fail));

        // märgendite tühikud on katkematud, kaarel võib olla märgend
        Graaf graaf = new Graaf(new GraafiTipp("õ\u00A0ü[1;2]"));
        // The inner lisada returns B, so B is added before the arc that ends in it.
        graaf.lisada(new GraafiKaar(graaf.tipp(0), graaf.lisada(new GraafiTipp("b[3;4]")), "m"));
        graaf.lisada(new GraafiKaar(graaf.tipp(1), graaf.tipp(0)));
        graaf.faili(fail.toString());
        Graaf loetud = Graaf.failist(fail.toString());
        assertEquals("õ\u00A0ü[1;2]", loetud.tipp(0).kirje());
        assertEquals(2, loetud.m());
        // The arc read back points to the same vertex object that the graph holds.
        assertSame(loetud.tipp(1), loetud.kaar(loetud.tipp(0), loetud.tipp(1)).lõpp());
        assertEquals("m", loetud.kaar(0).märgend());
        assertEquals("", loetud.kaar(loetud.tipp(1), loetud.tipp(0)).märgend());
        // A missing file gives null rather than an exception.
        assertNull(Graaf.failist(kaust.resolve("puudub.txt").toString()));
    }

    @Test
    void juhuslikudPuud() {
        Puu puu = Puu.juhupuu(12, 2);
        assertEquals(12, puu.n());
        assertTrue(puu.onPuustruktuur());
        for (GraafiTipp tipp : puu.tipud) assertTrue(puu.aste(tipp) <= 2);

        Kahendpuu kahendpuu = Kahendpuu.juhu2puu(4);
        assertTrue(kahendpuu.onKahendpuustruktuur());
        assertSame(kahendpuu.juur(), kahendpuu.tipp(0));
        // The y coordinates take exactly four distinct values in this random binary tree.
        assertEquals(4, kahendpuu.tipud.stream().mapToInt(GraafiTipp::y).distinct().count());
    }

    @Test
    void pööre() {
        Kahendpuu puu = Kahendpuu.suluesitusest("(A(B(D,E),C))");
        GraafiTipp a = puu.juur(), b = puu.vasakAlluv(a);
        // After rotating A with its left child B, B moves to vertex index 0 and becomes the root.
        puu.tkVõte(a, b, null);
        assertEquals("(B(D(,),A(E(,),C(,))))", puu.suluesitus());
        assertSame(b, puu.tipp(0));

        // pööre alampuus: ülemuse kaar suunatakse ümber
        puu = Kahendpuu.suluesitusest("(R(,A(B(D,E),C)))");
        GraafiTipp r = puu.juur();
        a = puu.paremAlluv(r);
        // Passing the parent r makes the rotation redirect r's arc to the new subtree root.
        puu.tkVõte(a, puu.vasakAlluv(a), r);
        assertEquals("(R(,B(D(,),A(E(,),C(,)))))", puu.suluesitus());
    }

    @Test
    void suluesitusKeelab() {
        Puu puu = Puu.suluesitusest("(A(B,C))");
        // A vertex label containing ',' makes suluesitus throw.
        puu.tipp(1).seadaMärgend("B,1");
        assertThrows(UnsupportedOperationException.class, puu::suluesitus);

        Graaf graaf = new Graaf(new GraafiTipp("A"));
        graaf.lisada(new GraafiKaar(graaf.tipp(0), graaf.lisada(new GraafiTipp("B")), "m"));
        // A non-empty arc label makes suluesitus throw as well.
        assertThrows(UnsupportedOperationException.class, () -> new Puu(graaf).suluesitus());
    }

    @Test
    void struktuur() {
        Graaf graaf = new Graaf(new GraafiTipp("A"));
        GraafiTipp a = graaf.tipp(0), b = graaf.lisada(new GraafiTipp("B")), c = graaf.lisada(new GraafiTipp("C"));
        // The constructor rejects a graph that is not a tree: here 3 vertices have 0 arcs.
        assertThrows(UnsupportedOperationException.class, () -> new Puu(graaf)); // liiga vähe kaari
        graaf.lisada(new GraafiKaar(a, b));
        GraafiKaar teine = graaf.lisada(new GraafiKaar(a, b));
        assertFalse(graaf.onPuustruktuur()); // topeltkaar, C ei ole juurest saavutatav
        // Re-pointing the second arc to B>C forms the path A>B>C, which passes both checks.
        teine.seadaAlgustipp(b);
        teine.seadaLõpptipp(c);
        assertTrue(graaf.onPuustruktuur());
        assertTrue(new Puu(graaf).onKahendpuustruktuur());

        graaf.lisada(new GraafiKaar(a, graaf.lisada(new GraafiTipp("D"))));
        graaf.lisada(new GraafiKaar(a, graaf.lisada(new GraafiTipp("E"))));
        assertTrue(graaf.onPuustruktuur());
        assertFalse(graaf.onKahendpuustruktuur()); // A-l on kolm alluvat
        // A has three children, so the Kahendpuu constructor throws.
        assertThrows(UnsupportedOperationException.class, () -> new Kahendpuu(graaf));
    }
}
