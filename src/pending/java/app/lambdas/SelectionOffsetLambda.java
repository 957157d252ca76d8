/*
 * Picks one of the clamped word bounds around index and returns layout.c applied to it. The target
 * line comes from the LazyValue in state on each call, so it is read at invocation, not at
 * construction, and must be a Number.
 */
package app.lambdas;

import androidx.recyclerview.widget.p_2;
import lazyvalues.LazyValue;
import textlayout.Paragraphs;
import textlayout.TextLayout;
import textlayout.TextSpan;

import kotlin.jvm.functions.Function0;

/**
 * Takes the word bounds around the offset, clamps them to the current line and
 * maps the bound picked for the handle through the layout.
 */
public final class SelectionOffsetLambda implements Function0 {

    public final p_2 layout;
    public final int index;
    public final int textLength;
    public final SelectionInfo direction;
    public final Object state;

    public SelectionOffsetLambda(
            p_2 pLayout,
            int pIndex,
            int pTextLength,
            SelectionInfo pDirection,
            LazyValue pState) {
        this.layout = pLayout;
        this.index = pIndex;
        this.textLength = pTextLength;
        this.direction = pDirection;
        this.state = pState;
    }

    @Override
    public final Object invoke() {
        p_2 layout = this.layout;
        TextLayout textLayout = (TextLayout) layout.e;
        int line = ((Number) ((LazyValue) this.state).getValue()).intValue();
        SelectionInfo direction = this.direction;
        boolean isStart = direction.isStartHandle;
        boolean crossed = direction.crossStatus() == CrossStatus.CROSSED;
        int offset = this.index;
        long word = textLayout.wordBoundary(offset);
        Paragraphs paragraphs = textLayout.paragraphs;
        int spanMarker = TextSpan.NONE;
        int wordStart = (int) (word >> 32);
        int startLine = paragraphs.lineForOffset(wordStart);
        int lineCount = paragraphs.lineCount;
        // If the word starts on another line, the start moves to the start of the target line; a
        // line at or past lineCount falls back to the last line.
        if (startLine != line) {
            if (line >= lineCount) {
                wordStart = textLayout.lineStart(lineCount - 1);
            } else {
                wordStart = textLayout.lineStart(line);
            }
        }
        int wordEnd = (int) (word & 0xffffffffL);
        if (paragraphs.lineForOffset(wordEnd) != line) {
            if (line >= lineCount) {
                wordEnd = paragraphs.lineEnd(lineCount - 1, false);
            } else {
                wordEnd = paragraphs.lineEnd(line, false);
            }
        }
        int previous = this.textLength;
        // A bound equal to the textLength field is never chosen directly; the other bound is
        // returned instead.
        if (wordStart == previous) {
            return layout.c(wordEnd);
        }
        if (wordEnd == previous) {
            return layout.c(wordStart);
        }
        // XOR of the start-handle and crossed flags flips the test; with index 5 and word 2..8 on
        // the line, an uncrossed start handle checks 5 > 8, false, so 2, and an uncrossed end
        // handle checks 5 >= 2, true, so 8.
        return layout.c((isStart ^ crossed ? offset > wordEnd : offset >= wordStart) ? wordEnd : wordStart);
    }
}
