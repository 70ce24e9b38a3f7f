/*
 * Draws one printable ASCII character as a 5-by-7 grid of dots on an Android Canvas, in the style
 * of an LED dot-matrix display. A static table holds one boolean bitmap per supported glyph.
 * SetChar maps the incoming char onto a table index: lowercase letters fold onto uppercase, the
 * four symbols after 'z' shift next to the backtick glyph, and every other unsupported code falls
 * to a fully lit block. It then walks the chosen bitmap row by row and passes each of the 35 cells
 * to the inherited SetDot, using the lit or unlit colour at a position centred on the caller's
 * point. Per-call input comes only through parameters, and the Paint given to the constructor goes
 * straight to PaintDot.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * PaintDotMatrix declares no instance fields of its own, and all per-character input arrives
 * through SetChar's parameters. Drawing a single dot is left to the inherited SetDot. Because the
 * glyph table is static and final, every instance shares one copy of it, so instances can differ
 * only in whatever PaintDot keeps from the Paint passed at construction.
 */
public class PaintDotMatrix extends PaintDot {

    /* LEDドットマトリクス用フォントビットマップ定義 */
    public static final int MATRIX_SIZE_X = 5;
    /**
     * Together with MATRIX_SIZE_X these must equal the row and column counts of every glyph in the
     * table, because SetChar loops up to them and indexes the table with the loop counters. A
     * smaller value would leave edge dots undrawn, and a larger one would throw
     * ArrayIndexOutOfBoundsException. Their integer halves, 2 and 3, are the offsets that place
     * the middle column and middle row exactly on the caller's point. This works out evenly
     * because both counts are odd.
     */
    public static final int MATRIX_SIZE_Y = 7;
    /**
     * ON and OFF are aliases for true and false, so each table entry reads as a picture of its
     * glyph. ON marks a lit dot that SetChar draws with on_color, and OFF marks an unlit dot drawn
     * with off_color.
     */
    private static final boolean ON = true;
    /**
     * Both are compile-time constants, so they are inlined into the table initializer and cost
     * nothing at run time.
     */
    private static final boolean OFF = false;
    /**
     * The table is indexed as [glyph][row][column]: row 0 is the top line of the glyph and column
     * 0 its left edge. There are 70 glyphs in a fixed order. Indices 0 to 64 hold codes 0x20 to
     * 0x60 in sequence, 65 to 68 hold { | } ~, and 69 holds the fully lit block. No lowercase
     * glyphs are stored, because SetChar maps lowercase input onto uppercase. SetChar reaches each
     * entry by arithmetic on the char code, not by lookup, so entries cannot be reordered or
     * inserted without changing that arithmetic. In particular, the block must stay at index 69,
     * which SetChar reaches through 'e' (0x65 - 0x20).
     */
    private static final boolean[][][] MATRIX_DATA_TABLE =
            {
                    /* [ ]: 0x20 */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /* [!]: 0x21 */
                    {{OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF}},
                    /* ["]: 0x22 */
                    {{OFF, ON, OFF, ON, OFF},
                            {OFF, ON, OFF, ON, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /* [#]: 0x23 */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, OFF, ON, OFF},
                            {ON, ON, ON, ON, ON},
                            {OFF, ON, OFF, ON, OFF},
                            {ON, ON, ON, ON, ON},
                            {OFF, ON, OFF, ON, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /* [$]: 0x24 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, ON, OFF, OFF},
                            {OFF, ON, ON, ON, OFF},
                            {OFF, OFF, ON, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /* [%]: 0x25 */
                    {{ON, ON, OFF, OFF, OFF},
                            {ON, ON, OFF, OFF, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {ON, OFF, OFF, ON, ON},
                            {OFF, OFF, OFF, ON, ON}},
                    /* [&]: 0x26 */
                    {{OFF, ON, ON, OFF, OFF},
                            {ON, OFF, OFF, ON, OFF},
                            {ON, OFF, OFF, ON, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, OFF, ON, OFF},
                            {OFF, ON, ON, OFF, ON}},
                    /*['] 0x27 */
                    {{OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /*[(] 0x28 */
                    {{OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, OFF, ON}},
                    /*[)] 0x29 */
                    {{ON, OFF, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF}},
                    /*[*] 0x2a */
                    {{OFF, OFF, ON, OFF, OFF},
                            {ON, OFF, ON, OFF, ON},
                            {OFF, ON, ON, ON, OFF},
                            {ON, ON, ON, ON, ON},
                            {OFF, ON, ON, ON, OFF},
                            {ON, OFF, ON, OFF, ON},
                            {OFF, OFF, ON, OFF, OFF}},
                    /*[+] 0x2b */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {ON, ON, ON, ON, ON},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /*[,] 0x2c */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF}},
                    /*[-] 0x2d */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, ON, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /*[.] 0x2e */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF}},
                    /*[/] 0x2f */
                    {{OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF}},
                    /*[0] 0x30 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, ON, ON},
                            {ON, OFF, ON, OFF, ON},
                            {ON, ON, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[1] 0x31 */
                    {{OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, ON, ON, OFF}},
                    /*[2] 0x32 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {ON, ON, ON, ON, ON}},
                    /*[3] 0x33 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, ON, ON, OFF},
                            {OFF, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[4] 0x34 */
                    {{OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, ON, OFF},
                            {OFF, ON, OFF, ON, OFF},
                            {ON, OFF, OFF, ON, OFF},
                            {ON, ON, ON, ON, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF}},
                    /*[5] 0x35 */
                    {{ON, ON, ON, ON, ON},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, ON, ON, ON, OFF},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[6] 0x36 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[7] 0x37 */
                    {{ON, ON, ON, ON, ON},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF}},
                    /*[8] 0x38 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[9] 0x39 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, ON},
                            {OFF, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[:] 0x3a */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /*[;] 0x3b */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF}},
                    /*[<] 0x3c */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /*[=] 0x3d */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, ON, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, ON, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /*[>] 0x3e */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /*[?] 0x3f */
                    {{OFF, ON, ON, OFF, OFF},
                            {ON, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF}},
                    /*[@] 0x40 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[A] 0x41 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, ON, ON, ON, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON}},
                    /*[B] 0x42 */
                    {{ON, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, ON, ON, ON, OFF}},
                    /*[C] 0x43 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[D] 0x44 */
                    {{ON, ON, ON, OFF, OFF},
                            {ON, OFF, OFF, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, ON, OFF},
                            {ON, ON, ON, OFF, OFF}},
                    /*[E] 0x45 */
                    {{ON, ON, ON, ON, ON},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, ON, ON, ON, ON}},
                    /*[F] 0x46 */
                    {{ON, ON, ON, ON, ON},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF}},
                    /*[G] 0x47 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, ON, ON, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[H] 0x48 */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, ON, ON, ON, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON}},
                    /*[I] 0x49 */
                    {{OFF, ON, ON, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, ON, ON, OFF}},
                    /*[J] 0x4a */
                    {{OFF, OFF, ON, ON, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {ON, OFF, OFF, ON, OFF},
                            {OFF, ON, ON, OFF, OFF}},
                    /*[K] 0x4b */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, ON, OFF},
                            {ON, OFF, ON, OFF, OFF},
                            {ON, ON, OFF, OFF, OFF},
                            {ON, OFF, ON, OFF, OFF},
                            {ON, OFF, OFF, ON, OFF},
                            {ON, OFF, OFF, OFF, ON}},
                    /*[L] 0x4c */
                    {{ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, ON, ON, ON, ON}},
                    /*[M] 0x4d */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, ON, OFF, ON, ON},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON}},
                    /*[N] 0x4e */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, ON, OFF, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, OFF, ON, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON}},
                    /*[O] 0x4f */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[P] 0x50 */
                    {{ON, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF}},
                    /*[Q] 0x51 */
                    {{OFF, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, OFF, ON, OFF},
                            {OFF, ON, ON, OFF, ON}},
                    /*[R] 0x52 */
                    {{ON, ON, ON, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, ON, ON, ON, OFF},
                            {ON, OFF, ON, OFF, OFF},
                            {ON, OFF, OFF, ON, OFF},
                            {ON, OFF, OFF, OFF, ON}},
                    /*[S] 0x53 */
                    {{OFF, ON, ON, ON, ON},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {OFF, ON, ON, ON, OFF},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, OFF, ON},
                            {ON, ON, ON, ON, OFF}},
                    /*[T] 0x54 */
                    {{ON, ON, ON, ON, ON},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF}},
                    /*[U] 0x55 */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, ON, ON, OFF}},
                    /*[V] 0x56 */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF}},
                    /*[W] 0x57 */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {ON, OFF, ON, OFF, ON},
                            {OFF, ON, OFF, ON, OFF}},
                    /*[X] 0x58 */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, ON, OFF},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON}},
                    /*[Y] 0x59 */
                    {{ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {ON, OFF, OFF, OFF, ON},
                            {OFF, ON, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF}},
                    /*[Z] 0x5a */
                    {{ON, ON, ON, ON, ON},
                            {OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF},
                            {ON, ON, ON, ON, ON}},
                    /*[[] 0x5b */
                    {{OFF, OFF, OFF, ON, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, ON}},
                    /*[\] 0x5c */
                    {{OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF}},

                    /*[]] 0x5d */
                    {{ON, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {ON, ON, OFF, OFF, OFF}},
                    /*[^] 0x5e */
                    {{OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, ON, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
                    /*[_] 0x5f */
                    {{OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {ON, ON, ON, ON, ON}},
                    /*[`] 0x60 */
                    {{OFF, ON, OFF, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
// [{] 0x7b
                    {{OFF, OFF, OFF, OFF, ON},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, ON, OFF},
                            {OFF, OFF, OFF, OFF, ON}},
// [|] 0x7c
                    {{OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF}},
// [}] 0x7d
                    {{ON, OFF, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, OFF, ON, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {OFF, ON, OFF, OFF, OFF},
                            {ON, OFF, OFF, OFF, OFF}},
// [~] 0x7e
                    {{OFF, ON, OFF, ON, OFF},
                            {ON, OFF, ON, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF},
                            {OFF, OFF, OFF, OFF, OFF}},
// [■] 範囲外の文字用
                    {{ON, ON, ON, ON, ON},
                            {ON, ON, ON, ON, ON},
                            {ON, ON, ON, ON, ON},
                            {ON, ON, ON, ON, ON},
                            {ON, ON, ON, ON, ON},
                            {ON, ON, ON, ON, ON},
                            {ON, ON, ON, ON, ON}},
            };
    // コンストラクタ
    public PaintDotMatrix(Paint paint) {
        // The Paint goes to PaintDot unchanged, and nothing else is set up here. The glyph table
        // needs no per-instance initialisation because it is static.
        super(paint);


    }

    /**
     * Draws character c so that the centre dot of its 5-by-7 grid lands on (posx, posy). Any char
     * value is accepted: an unsupported code draws the lit block instead of throwing. The
     * conversion steps change only the local copy of c. The loops then make exactly 35 SetDot
     * calls, row by row from the top and left to right within a row. Each call gets the same size,
     * type and canvas, so the dot shape and drawing are entirely PaintDot's. Nothing is kept
     * between calls, so characters can be drawn in any order and on any canvas.
     */
    public void SetChar(char c, int on_color, int off_color, float posx, float posy, float size, ROUND_TYPE type, Canvas canvas) {
        // Colour chosen for the current cell only, set again for each of the 35 cells from the
        // glyph's boolean.
        int set_color;
        // y counts rows and x counts columns, and the table is read as [c][y][x], so y must stay
        // the outer index.
        int x, y;
        // Centre of the current dot on the horizontal axis, recomputed for every cell from posx
        // and the column offset.
        float x_pos;
        // Centre of the current row on the vertical axis, computed once per row because it depends
        // only on y.
        float y_pos;
        // Distance between neighbouring dot centres, shared by both axes so the grid pitch is
        // square.
        float space;

        // With size 10 the pitch is 11.5, so a glyph spans 4 × 11.5 = 46 between its outer column
        // centres and 6 × 11.5 = 69 between its outer row centres. A caller placing characters
        // side by side has to step posx by more than 46 to keep them apart. A size of 0 gives a
        // pitch of 0 and puts all 35 dots on one point. A negative size flips the grid around the
        // centre, so row 0 ends up below posy.
        space = size * 1.15F;

        /* アルファベット小文字を大文字に変換*/
        if ('a' <= c && c <= 'z')
            c -= 0x20;

        // After the upper case step, no code from 'a' to 'z' is left. Codes 0x7b to 0x7e ({ | } ~)
        // drop by 26 into the freed range, to 0x61 to 0x64. That lands them on table indices 65 to
        // 68 once 0x20 is subtracted below. Larger codes are left for the range check.
        if ('z' < c && c <= '~')
            c -= 26;        // 記号 { | } ~ を小文字の位置へ詰める

        /* 範囲外は全点灯ブロックに変更する*/
        if (c < ' ' || '~' < c)
            c = 'e';        // 全点灯ブロックのインデクスになる

        /* ASCIIコードから、フォントテーブルのインデクスに変更*/
        c -= 0x20;

        /* 表示*/
        for (y = 0; y < MATRIX_SIZE_Y; y++) {
            // MATRIX_SIZE_Y / 2 is integer division and yields 3, so the row offsets run from -3
            // to +3 and row 3 sits on posy. For example, with posy 100 and size 10, row 0 is at
            // 65.5, row 3 at 100 and row 6 at 134.5. The y axis of an Android Canvas grows
            // downward, so the table's first row appears at the top.
            y_pos = posy + (y - (MATRIX_SIZE_Y / 2)) * space;

            // Columns run left to right inside each row, so SetDot is called in row-major order
            // starting with the top-left cell.
            for (x = 0; x < MATRIX_SIZE_X; x++) {
                // Here c is read as an int index. The range check above guarantees it lies between
                // 0 and 69. For example, 'A' (0x41) and 'a' (0x61, folded to 0x41) both give 33,
                // '~' (0x7e, shifted to 0x64) gives 68, and a newline (0x0a) or any code above '~'
                // becomes 'e' and gives 69, the block.
                if (MATRIX_DATA_TABLE[c][y][x]) {
                    // A lit cell in the glyph bitmap takes the caller's lit colour.
                    set_color = on_color;
                } else {
                    // Unlit cells are not skipped: each still gets a SetDot call with off_color,
                    // so all 35 positions receive a call every time, whatever the glyph.
                    set_color = off_color;
                }
                // MATRIX_SIZE_X / 2 is 2, so the column offsets run from -2 to +2 and column 2
                // sits on posx. For example, with posx 50 and size 10, the five columns fall at
                // 27, 38.5, 50, 61.5 and 73.
                x_pos = posx + (x - (MATRIX_SIZE_X / 2)) * space;

                // The dot's size and ROUND_TYPE are passed through unchanged, so every dot of a
                // glyph has the same shape. The canvas is supplied on each call and is not kept by
                // this class.
                super.SetDot(set_color, x_pos, y_pos, size, type, canvas);
            }
        }
    }
}
