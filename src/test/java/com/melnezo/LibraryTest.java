package com.melnezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.rensarix.Screens;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The drawing library, drawn into bitmaps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class LibraryTest {
	static final int ON = Color.GREEN, OFF = Color.DKGRAY;
	static final PaintDot.ROUND_TYPE SQUARE = PaintDot.ROUND_TYPE.SQUARE;
	static final DateDisp.TYPE[] NUMBERS = {DateDisp.TYPE.SEG7_NUMBER, DateDisp.TYPE.SEG7_2_NUMBER,
			DateDisp.TYPE.SEG14_NUMBER, DateDisp.TYPE.DOTMATRIX_NUMBER, DateDisp.TYPE.NORMAL_NUMBER};

	static Bitmap draw(Consumer<Canvas> drawing) {
		Bitmap bitmap = Bitmap.createBitmap(520, 200, Bitmap.Config.ARGB_8888);
		drawing.accept(new Canvas(bitmap));
		return bitmap;
	}

	static Bitmap label(String text, PaintLabel.TYPE type, float size) {
		return draw(canvas -> new PaintLabel(new Paint()).SetLabel(text, 200, 100, size, type, SQUARE, ON, OFF, canvas));
	}

	interface Field {
		void draw(DateDisp date, Canvas canvas);
	}

	/** Asserts that a DateDisp field drawn at (200, 100), size 5, is the label text in the style. */
	static void assertField(String text, PaintLabel.TYPE style, Field field) {
		Bitmap drawn = draw(canvas -> field.draw(new DateDisp(new Paint()), canvas));
		assertTrue(text, drawn.sameAs(label(text, style, 5)));
	}

	/** Asserts that a DateDisp field draws nothing. */
	static void assertBlank(Field field) {
		assertEquals(0, count(draw(canvas -> field.draw(new DateDisp(new Paint()), canvas)), OFF));
	}

	/** The digits of a SEG7 or SEG7_2 label of count characters centred at (200, 100) with size 5. */
	static int[] digits(Bitmap bitmap, int count) {
		int[] digits = new int[count];
		for (int i = 0; i < count; i++) digits[i] = Screens.digit(bitmap, 200 - (count - 1) * 15 + i * 30, 100, 5, ON);
		return digits;
	}

	/** The 5 x 7 grid of the dot-matrix character centred at (200, 100) with size 4, rows of X and '.'. */
	static String grid(Bitmap bitmap) {
		StringBuilder rows = new StringBuilder();
		for (int row = -3; row <= 3; row++) {
			for (int column = -2; column <= 2; column++) {
				rows.append(bitmap.getPixel((int) (200.5f + column * 4.6f), (int) (100.5f + row * 4.6f)) == ON ? 'X' : '.');
			}
			if (row < 3) rows.append('/');
		}
		return rows.toString();
	}

	static Bitmap dots(char c) {
		return draw(canvas -> new PaintDotMatrix(new Paint()).SetChar(c, ON, OFF, 200, 100, 4, SQUARE, canvas));
	}

	static Bitmap segments14(char c) {
		return draw(canvas -> new Paint14Seg(new Paint()).SetChar(c, ON, OFF, 200, 100, 10, canvas));
	}

	static int count(Bitmap bitmap, int color) {
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) == color) count++;
			}
		}
		return count;
	}

	@Test
	public void readmeExampleDrawsTheHourAndWeekday() {
		Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		DateDisp date = new DateDisp(new Paint());
		date.DispHour(7, true, true, 100, 60, 5, DateDisp.TYPE.SEG14_NUMBER, PaintDot.ROUND_TYPE.SQUARE,
				Color.GREEN, Color.DKGRAY, canvas);
		date.DispWeek(6, 200, 150, 4, DateDisp.TYPE.DOTMATRIX_STRING_ABBREVIATION, PaintDot.ROUND_TYPE.CIRCLE,
				Color.GREEN, Color.DKGRAY, canvas);
		Bitmap expected = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		Canvas reference = new Canvas(expected);
		new PaintLabel(new Paint()).SetLabel("07", 100, 60, 5, PaintLabel.TYPE.SEG14, SQUARE, ON, OFF, reference);
		new PaintLabel(new Paint()).SetLabel("SAT", 200, 150, 4, PaintLabel.TYPE.DOTMATRIX, PaintDot.ROUND_TYPE.CIRCLE, ON, OFF, reference);
		assertTrue(bitmap.sameAs(expected));
		assertTrue(count(bitmap, ON) > 200);
	}

	@Test
	public void dateDispDrawsEachFieldInEachStyle() {
		assertArrayEquals(new int[] {2, 1}, digits(draw(canvas ->
				new DateDisp(new Paint()).DispHour(21, true, true, 200, 100, 5, DateDisp.TYPE.SEG7_NUMBER, SQUARE, ON, OFF, canvas)), 2));
		for (int i = 0; i < NUMBERS.length; i++) {
			DateDisp.TYPE type = NUMBERS[i];
			PaintLabel.TYPE style = PaintLabel.TYPE.values()[i];
			assertField("04", style, (d, c) -> d.DispMinute(4, true, 200, 100, 5, type, SQUARE, ON, OFF, c));
			assertField("59", style, (d, c) -> d.DispSecond(59, true, 200, 100, 5, type, SQUARE, ON, OFF, c));
			assertField("28", style, (d, c) -> d.DispDay(28, true, 200, 100, 5, type, SQUARE, ON, OFF, c));
			assertField("11", style, (d, c) -> d.DispMonth(11, true, 200, 100, 5, type, SQUARE, ON, OFF, c));
			assertField("2031", style, (d, c) -> d.DispYear(2031, 200, 100, 5, type, SQUARE, ON, OFF, c));
		}
		assertField("PM", PaintLabel.TYPE.DOTMATRIX, (d, c) -> d.DispAmPm(true, 200, 100, 5, DateDisp.TYPE.DOTMATRIX_STRING_ALIGN_RIGHT, SQUARE, ON, OFF, c));
		assertField("AM", PaintLabel.TYPE.NORMAL, (d, c) -> d.DispAmPm(false, 200, 100, 5, DateDisp.TYPE.NORMAL_STRING_ABBREVIATION, SQUARE, ON, OFF, c));
		assertBlank((d, c) -> d.DispAmPm(true, 200, 100, 5, DateDisp.TYPE.SEG7_NUMBER, SQUARE, ON, OFF, c));
		Bitmap colon = draw(canvas -> new DateDisp(new Paint()).DispColon(ON, 200, 100, 4, SQUARE, canvas));
		assertEquals(ON, colon.getPixel(200, 108));
		assertEquals(ON, colon.getPixel(200, 92));
		assertEquals(0, colon.getPixel(200, 100));
	}

	@Test
	public void dateDispFallsBackForOutOfRangeValues() {
		DateDisp.TYPE seg7 = DateDisp.TYPE.SEG7_NUMBER;
		PaintLabel.TYPE style = PaintLabel.TYPE.SEG7;
		assertField("00", style, (d, c) -> d.DispSecond(60, true, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField("00", style, (d, c) -> d.DispMinute(-1, true, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField("00", style, (d, c) -> d.DispHour(24, true, true, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField("01", style, (d, c) -> d.DispDay(32, true, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField("JAN", PaintLabel.TYPE.SEG14, (d, c) -> d.DispMonth(0, true, 200, 100, 5, DateDisp.TYPE.SEG14_STRING_ABBREVIATION, SQUARE, ON, OFF, c));
		assertField("2015", style, (d, c) -> d.DispYear(10000, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField("SUN", PaintLabel.TYPE.DOTMATRIX, (d, c) -> d.DispWeek(7, 200, 100, 5, DateDisp.TYPE.DOTMATRIX_STRING_ABBREVIATION, SQUARE, ON, OFF, c));
	}

	@Test
	public void dateDispHoursFollowTheFormatAndPadding() {
		PaintLabel.TYPE style = PaintLabel.TYPE.SEG7;
		DateDisp.TYPE seg7 = DateDisp.TYPE.SEG7_NUMBER;
		assertField("12", style, (d, c) -> d.DispHour(0, true, false, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField("01", style, (d, c) -> d.DispHour(13, true, false, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField("13", style, (d, c) -> d.DispHour(13, true, true, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField(" 7", style, (d, c) -> d.DispHour(7, false, true, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField(" 5", style, (d, c) -> d.DispDay(5, false, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
		assertField("09", style, (d, c) -> d.DispMonth(9, true, 200, 100, 5, seg7, SQUARE, ON, OFF, c));
	}

	@Test
	public void monthAndWeekdayStringsFollowTheTypeGroup() {
		assertField("SEPTEMBER", PaintLabel.TYPE.NORMAL, (d, c) -> d.DispMonth(9, true, 200, 100, 5, DateDisp.TYPE.NORMAL_STRING_ALIGN_CENTER, SQUARE, ON, OFF, c));
		assertField("   MAY   ", PaintLabel.TYPE.SEG14, (d, c) -> d.DispMonth(5, true, 200, 100, 5, DateDisp.TYPE.SEG14_STRING_ALIGN_CENTER, SQUARE, ON, OFF, c));
		assertField(" FEBRUARY", PaintLabel.TYPE.DOTMATRIX, (d, c) -> d.DispMonth(2, true, 200, 100, 5, DateDisp.TYPE.DOTMATRIX_STRING_ALIGN_RIGHT, SQUARE, ON, OFF, c));
		assertField("MONDAY   ", PaintLabel.TYPE.NORMAL, (d, c) -> d.DispWeek(1, 200, 100, 5, DateDisp.TYPE.NORMAL_STRING_ALIGN_LEFT, SQUARE, ON, OFF, c));
		assertField("FRI", PaintLabel.TYPE.SEG14, (d, c) -> d.DispWeek(5, 200, 100, 5, DateDisp.TYPE.SEG14_STRING_ABBREVIATION, SQUARE, ON, OFF, c));
		assertBlank((d, c) -> d.DispWeek(2, 200, 100, 5, DateDisp.TYPE.SEG7_NUMBER, SQUARE, ON, OFF, c));
		assertBlank((d, c) -> d.DispMonth(3, true, 200, 100, 5, DateDisp.TYPE.SEG7_NUMBER_ABBREVIATION, SQUARE, ON, OFF, c));
	}

	@Test
	public void yearsAreAbbreviatedToTheirLastTwoDigits() {
		assertField("5", PaintLabel.TYPE.SEG7, (d, c) -> d.DispYear(2005, 200, 100, 5, DateDisp.TYPE.SEG7_NUMBER_ABBREVIATION, SQUARE, ON, OFF, c));
		assertField("31", PaintLabel.TYPE.DOTMATRIX, (d, c) -> d.DispYear(2031, 200, 100, 5, DateDisp.TYPE.DOTMATRIX_NUMBER_ABBREVIATION, SQUARE, ON, OFF, c));
		assertField("99", PaintLabel.TYPE.NORMAL, (d, c) -> d.DispYear(1999, 200, 100, 5, DateDisp.TYPE.NORMAL_NUMBER_ABBREVIATION, SQUARE, ON, OFF, c));
	}

	@Test
	public void sevenSegmentStylesDrawEveryDigit() {
		for (PaintLabel.TYPE style : new PaintLabel.TYPE[] {PaintLabel.TYPE.SEG7, PaintLabel.TYPE.SEG7_2}) {
			assertArrayEquals(style.name(), new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, digits(label("0123456789", style, 5), 10));
		}
	}

	@Test
	public void labelStylesLightNoSegmentForANonDigitAndStopAtTheMaximum() {
		for (PaintLabel.TYPE style : new PaintLabel.TYPE[] {PaintLabel.TYPE.SEG7, PaintLabel.TYPE.SEG7_2}) {
			Bitmap bitmap = label("8A", style, 5);
			assertArrayEquals(new int[] {8, -1}, digits(bitmap, 2));
			assertEquals(OFF, bitmap.getPixel(215, 100));
		}
		StringBuilder eights = new StringBuilder();
		for (int i = 0; i <= PaintLabel.TEXT_SIZE_MAX; i++) eights.append('8');
		// 33 characters of size 2 step 12 px from x = 200 - 33 * 6 = 2
		Bitmap long_label = draw(canvas -> new PaintLabel(new Paint()).SetLabel(eights.toString(), 200, 100, 2, PaintLabel.TYPE.SEG7, SQUARE, ON, OFF, canvas));
		assertEquals(8, Screens.digit(long_label, 2 + 31 * 12, 100, 2, ON));
		assertEquals(0, long_label.getPixel(2 + 32 * 12, 100));
		Paint paint = new Paint();
		Bitmap normal = draw(canvas -> new PaintLabel(paint).SetLabel("12", 200, 100, 3, PaintLabel.TYPE.NORMAL, SQUARE, ON, OFF, canvas));
		assertEquals(30, paint.getTextSize(), 0);
		assertTrue(count(normal, ON) > 0);
	}

	@Test
	public void fourteenSegmentCharacters() {
		assertEquals(0, count(segments14(' '), ON));
		assertTrue(count(segments14(' '), OFF) > 0);
		assertTrue(segments14('a').sameAs(segments14('A')));
		assertFalse(segments14('A').sameAs(segments14('B')));
		assertFalse(segments14('{').sameAs(segments14('[')));
		assertFalse(segments14('{').sameAs(segments14('\u00e9')));
		assertEquals(0, count(segments14('\u00e9'), OFF));
		assertTrue(segments14('\u00e9').sameAs(segments14('\u0001')));
		assertTrue(segments14('\u0080').sameAs(segments14('\u0001')));
		assertTrue(count(segments14('8'), ON) > count(segments14('1'), ON));
	}

	@Test
	public void dotMatrixCharacters() {
		assertEquals("XXXXX/..X../..X../..X../..X../..X../..X..", grid(dots('T')));
		assertTrue(dots('t').sameAs(dots('T')));
		assertEquals("..X../..X../..X../..X../..X../..X../..X..", grid(dots('|')));
		assertEquals("XXXXX/XXXXX/XXXXX/XXXXX/XXXXX/XXXXX/XXXXX", grid(dots('\u00e9')));
		assertEquals("XXXXX/XXXXX/XXXXX/XXXXX/XXXXX/XXXXX/XXXXX", grid(dots('\u0085')));
		assertEquals("...../...../...../...../...../...../.....", grid(dots(' ')));
		assertEquals(OFF, dots(' ').getPixel(200, 100));
	}

	static Bitmap bars(int number, int level, float x, float y, BatteryDisp.BAR_TYPE type, BatteryDisp.ROUND_TYPE round) {
		return draw(canvas -> new BatteryDisp(new Paint()).SetLevelBar(number, level, ON, OFF, x, y, 4, 10, 1, type, round, canvas));
	}

	/** The colours of the bars left to right, at 5 px steps from x = 12. */
	static int[] row(Bitmap bitmap, int count) {
		int[] colours = new int[count];
		for (int i = 0; i < count; i++) colours[i] = bitmap.getPixel(12 + 5 * i, 15);
		return colours;
	}

	@Test
	public void batteryBarsLightTheLevelClampedToTheirNumber() {
		BatteryDisp.BAR_TYPE right = BatteryDisp.BAR_TYPE.HORIZON_TO_RIGHT;
		BatteryDisp.ROUND_TYPE square = BatteryDisp.ROUND_TYPE.SQUARE;
		assertArrayEquals(new int[] {ON, ON, ON, OFF, OFF, 0}, row(bars(5, 3, 10, 10, right, square), 6));
		assertArrayEquals(new int[] {ON, ON, ON, ON, ON, 0}, row(bars(5, 9, 10, 10, right, square), 6));
		assertArrayEquals(new int[] {OFF, OFF, OFF, OFF, OFF, 0}, row(bars(5, -1, 10, 10, right, square), 6));
		assertArrayEquals(new int[] {ON, OFF, 0}, row(bars(1, 1, 10, 10, right, square), 3));
		Bitmap hundred = bars(150, 100, 10, 10, right, square);
		assertEquals(ON, hundred.getPixel(12 + 5 * 99, 15));
		assertEquals(0, hundred.getPixel(12 + 5 * 100, 15));
	}

	@Test
	public void batteryBarsRunInEachDirectionAndShape() {
		BatteryDisp.ROUND_TYPE square = BatteryDisp.ROUND_TYPE.SQUARE;
		Bitmap left = bars(3, 1, 22, 10, BatteryDisp.BAR_TYPE.HORIZON_TO_LEFT, square);
		assertArrayEquals(new int[] {OFF, OFF, ON, 0}, row(left, 4));
		Bitmap upper = bars(3, 1, 10, 100, BatteryDisp.BAR_TYPE.VERTICAL_TO_UPPER, square);
		assertArrayEquals(new int[] {OFF, OFF, ON}, new int[] {upper.getPixel(12, 83), upper.getPixel(12, 94), upper.getPixel(12, 105)});
		Bitmap lower = bars(3, 1, 10, 100, BatteryDisp.BAR_TYPE.VERTICAL_TO_LOWER, square);
		assertArrayEquals(new int[] {ON, OFF, OFF}, new int[] {lower.getPixel(12, 105), lower.getPixel(12, 116), lower.getPixel(12, 127)});
		Bitmap round = draw(canvas -> new BatteryDisp(new Paint()).SetLevelBar(2, 2, ON, OFF, 100, 100, 40, 40, 10,
				BatteryDisp.BAR_TYPE.HORIZON_TO_RIGHT, BatteryDisp.ROUND_TYPE.ROUND_SQUARE, canvas));
		assertEquals(0, round.getPixel(100, 100));
		assertEquals(ON, round.getPixel(120, 100));
		Bitmap circle = draw(canvas -> new BatteryDisp(new Paint()).SetLevelBar(2, 1, ON, OFF, 100, 100, 20, 20, 10,
				BatteryDisp.BAR_TYPE.HORIZON_TO_RIGHT, BatteryDisp.ROUND_TYPE.CIRCLE, canvas));
		assertEquals(ON, circle.getPixel(96, 100));
		assertEquals(OFF, circle.getPixel(126, 100));
		assertEquals(0, circle.getPixel(115, 115));
	}

	@Test
	public void buttonMenuAndDotShapes() {
		Bitmap button = draw(canvas -> new PaintButton(new Paint()).SetOptionButton(Color.BLUE, Color.RED, Color.WHITE, 100, 100, 80, 10, canvas));
		assertEquals(Color.RED, button.getPixel(57, 100));
		assertEquals(Color.BLUE, button.getPixel(65, 100));
		assertArrayEquals(new int[] {Color.WHITE, Color.WHITE, Color.WHITE, Color.BLUE},
				new int[] {button.getPixel(100, 80), button.getPixel(100, 100), button.getPixel(100, 120), button.getPixel(100, 90)});
		assertEquals(0, button.getPixel(54, 100));

		Bitmap menu = draw(canvas -> new PaintEditMenu(new Paint()).SetEditMenu(Color.BLUE, Color.RED, 50, 50.5f, 100, 2, canvas));
		assertArrayEquals(new int[] {Color.RED, Color.RED, Color.RED, 0, 0},
				new int[] {menu.getPixel(50, 50), menu.getPixel(149, 51), menu.getPixel(100, 50), menu.getPixel(100, 52), menu.getPixel(152, 50)});

		// the square fills its corner, the round square rounds it with a 6 px radius, the circle leaves it
		int[][] corners = new int[3][];
		for (PaintDot.ROUND_TYPE type : PaintDot.ROUND_TYPE.values()) {
			Bitmap dot = draw(canvas -> new PaintDot(new Paint()).SetDot(ON, 100, 100, 40, type, canvas));
			corners[type.ordinal()] = new int[] {dot.getPixel(80, 80) == ON ? 1 : 0, dot.getPixel(83, 83) == ON ? 1 : 0,
					dot.getPixel(100, 81) == ON ? 1 : 0, dot.getPixel(100, 78) == 0 ? 1 : 0};
		}
		assertArrayEquals(new int[] {1, 1, 1, 1}, corners[0]);
		assertArrayEquals(new int[] {0, 1, 1, 1}, corners[1]);
		assertArrayEquals(new int[] {0, 0, 1, 1}, corners[2]);
	}
}
