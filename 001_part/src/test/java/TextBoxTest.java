/*
 * Tests how a text box of kind STUDENT_EVAL_TEXT wraps a student's evaluation. Each test gives a
 * box a student, draws it once on a BufferedImage graphics at scale 1, and inspects the resulting
 * lines vector. The checks cover widths that fit the box, no lost words, explicit line breaks, and
 * one-character last lines or words.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TextBoxTest {

    @Test
    void evaluationIsWrappedIntoLinesThatFitTheBox() {
        Font font = new Font("Serif", Font.PLAIN, 12);
        // The control points (0,0) and (120,200) give the box the width of 120 that every line
        // must fit.
        VectorGraphicsTextBox box = new VectorGraphicsTextBox(0, 0, new ControlPoint(0, 0), new ControlPoint(120, 200),
                font, "", VectorGraphicsTextBox.STUDENT_EVAL_TEXT, 0, Color.BLACK);
        Student s = new Student("Anna", "Verdi", UniSex.FEMALE, 1);
        String text = "She works with care and attention every day, helps the others and asks good questions.\nWell done";
        // The evaluation is stored for period index 0, which the box is expected to show.
        s.setEvaluation(text, 0);
        // Binding the student gives the box its text. Drawing then computes the lines, so
        // box.lines is only filled after draw.
        box.setMutableAttribute(null, s);
        Graphics2D g = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).createGraphics();
        box.draw(g, 1f, 1f);

        // The first sentence cannot fit in 120 units on one line, and "Well done" follows a
        // newline, so at least three lines are expected.
        assertTrue(box.lines.size() >= 3, box.lines.toString());
        StringBuilder all = new StringBuilder();
        for (String line : box.lines) {
            if (!line.trim().isEmpty()) {
                // Each trimmed line is measured with the same font and render context used for
                // drawing, so the widths compare exactly.
                assertTrue(new TextLayout(line.trim(), font, g.getFontRenderContext()).getBounds().getWidth() <= 120, line);
            }
            all.append(line).append(' ');
        }
        // Collapsing all whitespace shows that wrapping neither dropped nor reordered a word. The
        // newline counts as a space.
        assertEquals(text.replaceAll("\\s+", " "), all.toString().replaceAll("\\s+", " ").trim());
        // the line break of the evaluation starts a new line
        assertEquals("Well done", box.lines.lastElement().trim());
    }

    @Test
    void aLastLineOfOneCharacterIsALineOfItsOwn() {
        VectorGraphicsTextBox box = new VectorGraphicsTextBox(0, 0, new ControlPoint(0, 0), new ControlPoint(120, 200),
                new Font("Serif", Font.PLAIN, 12), "", VectorGraphicsTextBox.STUDENT_EVAL_TEXT, 0, Color.BLACK);
        Student s = new Student("Anna", "Verdi", UniSex.FEMALE, 1);
        s.setEvaluation("Mark:\n9", 0);
        box.setMutableAttribute(null, s);
        box.draw(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).createGraphics(), 1f, 1f);
        // "Mark:" and "9" must be two lines. The lone "9" must come out exactly, neither lost nor
        // merged into the line before.
        assertEquals(2, box.lines.size(), box.lines.toString());
        assertEquals("9", box.lines.lastElement());
    }

    @Test
    void aLastWordOfOneCharacterThatDoesNotFitGoesToTheNextLine() {
        Font font = new Font("Serif", Font.PLAIN, 12);
        Graphics2D g = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).createGraphics();
        float w = (float) new TextLayout("Excellent", font, g.getFontRenderContext()).getBounds().getWidth();
        // The box is one unit wider than "Excellent", so that word fits but "Excellent A" does
        // not. The single "A" must therefore wrap onto a second line.
        VectorGraphicsTextBox box = new VectorGraphicsTextBox(0, 0, new ControlPoint(0, 0), new ControlPoint(w + 1, 200),
                font, "", VectorGraphicsTextBox.STUDENT_EVAL_TEXT, 0, Color.BLACK);
        Student s = new Student("Anna", "Verdi", UniSex.FEMALE, 1);
        s.setEvaluation("Excellent A", 0);
        box.setMutableAttribute(null, s);
        box.draw(g, 1f, 1f);
        assertEquals(2, box.lines.size(), box.lines.toString());
        assertEquals("A", box.lines.lastElement());
    }
}
