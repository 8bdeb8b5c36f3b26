/*
 * Lets tests drive Swing dialogs. run records every window already open and starts a daemon
 * watcher thread, then performs the action on the event thread or on the caller's thread. The
 * watcher polls for each newly showing Dialog and hands it to the next step on the event thread,
 * and both threads add failures to one shared list. When the action returns, the watcher is told
 * to stop and is joined, and the first failure is rethrown. The finders all, first, button and
 * menuItem search depth first, so "first" means first in that traversal order; the step factories
 * are built on them.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Runs a user action on the event thread and answers the modal dialogs it opens, one step per
 * dialog, in the order they appear.
 */
final class Bot {

    private Bot() {
    }

    /**
     * Used when the action must run on the event thread, such as a button click; it does not
     * return until the action returns, and a modal dialog the action shows holds the action until
     * a step closes it.
     */
    @SafeVarargs
    static void run(Runnable action, Consumer<Dialog>... steps) throws Exception {
        run(true, action, steps);
    }

    /** Runs the action on the calling thread, as the program does with its start. */
    @SafeVarargs
    static void runHere(Runnable action, Consumer<Dialog>... steps) throws Exception {
        run(false, action, steps);
    }

    /**
     * Shared core of run and runHere; steps are consumed strictly in order, one per new dialog.
     */
    private static void run(boolean onEdt, Runnable action, Consumer<Dialog>[] steps) throws Exception {
        // Identity map of windows that no step may receive; filling it with every current window
        // keeps dialogs from earlier runs out of this one.
        Map<Window, Boolean> seen = new IdentityHashMap<>();
        for (Window w : Window.getWindows()) seen.put(w, true);
        // The watcher thread and the event thread both add to this list, so it must be thread
        // safe.
        List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Set in the finally below once the action returns or throws; waitForDialog stops polling
        // as soon as it is true.
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        Thread t = new Thread(() -> {
            for (Consumer<Dialog> step : steps) {
                Dialog d = waitForDialog(seen, done);
                // Null means either the 15 s wait ran out or the action already ended, and done
                // tells the two apart for the message.
                if (d == null) {
                    if (!done.get()) errors.add(new AssertionError("dialog did not appear"));
                    else errors.add(new AssertionError("action ended before all dialogs were shown"));
                    // Disposing every showing dialog ends any modal wait, so a blocked action can
                    // return and the join below does not hang.
                    closeAll();
                    return;
                }
                // Marked before the step runs, so a dialog still showing while its step works is
                // not handed out again as the next one.
                seen.put(d, true);
                // The check is by identity, so only the ACK_ERROR constant excuses an "Error"
                // dialog; a separate click("OK") step still records it as a failure.
                if ("Error".equals(d.getTitle()) && step != ACK_ERROR) {
                    errors.add(new AssertionError("error dialog: " + texts(d)));
                }
                // invokeLater rather than invokeAndWait: a step's click may open a nested modal
                // dialog and not return until it closes, and the watcher must stay free to find
                // that dialog and serve the next step.
                SwingUtilities.invokeLater(() -> {
                    try {
                        step.accept(d);
                    } catch (Throwable e) {
                        // A failing step records its error and disposes its dialog, so the modal
                        // loop ends and the action can finish.
                        errors.add(e);
                        d.dispose();
                    }
                });
            }
            // any further dialog is unexpected: note it and close it so the action can end
            while (!done.get()) {
                // Null here can also mean 15 s with no dialog, so the loop keeps polling until
                // done is set.
                Dialog d = waitForDialog(seen, done);
                if (d != null) {
                    seen.put(d, true);
                    errors.add(new AssertionError("unexpected dialog " + d.getTitle() + ": " + texts(d)));
                    SwingUtilities.invokeLater(d::dispose);
                }
            }
        });
        // A daemon thread cannot keep the JVM alive if the join below gives up on it.
        t.setDaemon(true);
        t.start();
        try {
            // runHere path: a modal dialog shown from the calling thread blocks that thread until
            // a step closes it.
            if (!onEdt) {
                action.run();
            } else {
                try {
                    SwingUtilities.invokeAndWait(action);
                } catch (InvocationTargetException e) {
                    // Unwraps the exception so the action's own failure is reported, not the
                    // invokeAndWait wrapper.
                    throw new AssertionError(e.getCause());
                }
            }
        } finally {
            done.set(true);
            // Bounded join: once done is set, waitForDialog returns within one poll, so the
            // watcher normally ends well before 20 s.
            t.join(20000);
        }
        // Only the first error is thrown, kept as the cause; any later ones are dropped.
        if (!errors.isEmpty()) {
            throw new AssertionError(errors.get(0).toString(), errors.get(0));
        }
    }

    private static Dialog waitForDialog(Map<Window, Boolean> seen, java.util.concurrent.atomic.AtomicBoolean done) {
        // Each dialog gets its own 15 s deadline, counted from the call.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !done.get()) {
            for (Window w : Window.getWindows()) {
                // Only a showing Dialog not yet in seen qualifies; when several appear at once,
                // the order of getWindows decides which is returned.
                if (w instanceof Dialog && w.isShowing() && !seen.containsKey(w)) {
                    try {
                        // The 150 ms pause after a find lets the event thread run work queued with
                        // the dialog's showing before a step reads its components.
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        // An interrupt is treated like a timeout: no dialog.
                        return null;
                    }
                    return (Dialog) w;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Closes every showing dialog, not only those this action opened.
     */
    private static void closeAll() {
        SwingUtilities.invokeLater(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing()) w.dispose();
            }
        });
    }

    /**
     * Builds failure message text from label texts and text areas, each area cut to its first 300
     * characters, with a space after each.
     */
    static String texts(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component comp : all(c, Component.class)) {
            if (comp instanceof javax.swing.JLabel) sb.append(((javax.swing.JLabel) comp).getText()).append(' ');
            if (comp instanceof javax.swing.JTextArea) sb.append(((javax.swing.JTextArea) comp).getText(), 0,
                    Math.min(300, ((javax.swing.JTextArea) comp).getText().length())).append(' ');
        }
        return sb.toString();
    }

    /**
     * Pre-order, depth first: a matching container comes before its own matching descendants, and
     * every Container is searched, so nested panels are covered.
     */
    static <T> List<T> all(Container c, Class<T> type) {
        List<T> res = new ArrayList<>();
        for (Component comp : c.getComponents()) {
            if (type.isInstance(comp)) res.add(type.cast(comp));
            if (comp instanceof Container) res.addAll(all((Container) comp, type));
        }
        return res;
    }

    /**
     * Fails with the type and the container when nothing matches, instead of returning null.
     */
    static <T> T first(Container c, Class<T> type) {
        List<T> l = all(c, type);
        if (l.isEmpty()) throw new AssertionError("no " + type.getSimpleName() + " in " + c);
        return l.get(0);
    }

    /**
     * Exact text match, first in traversal order; a button with null text never matches.
     */
    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    // ---- steps

    /** Closes an error message that the action is expected to show. */
    static final Consumer<Dialog> ACK_ERROR = d -> button(d, "OK").doClick();

    /**
     * Step that clicks the named button in whatever dialog it receives.
     */
    static Consumer<Dialog> click(String button) {
        return d -> button(d, button).doClick();
    }

    /**
     * Step that fills the dialog's first text field, then clicks the button.
     */
    static Consumer<Dialog> type(String text, String button) {
        return d -> {
            first(d, JTextField.class).setText(text);
            button(d, button).doClick();
        };
    }

    /**
     * Step that selects an index in the dialog's first combo box, then clicks the button.
     */
    static Consumer<Dialog> choose(int index, String button) {
        return d -> {
            first(d, JComboBox.class).setSelectedIndex(index);
            button(d, button).doClick();
        };
    }

    static Consumer<Dialog> file(File f) {
        return d -> {
            JFileChooser fc = first(d, JFileChooser.class);
            // approveSelection closes the chooser as an Approve click would, so the opener gets
            // the approve result with this file.
            fc.setSelectedFile(f);
            fc.approveSelection();
        };
    }

    // ---- menus

    static JMenuItem menuItem(JFrame f, String... path) {
        // Starts at the menu bar; each name in path goes one level deeper.
        MenuElement e = f.getJMenuBar();
        for (String name : path) {
            MenuElement next = null;
            // Searches every descendant, not only direct children, so the first matching text
            // anywhere below wins.
            for (MenuElement sub : all(e)) {
                if (sub instanceof JMenuItem && name.equals(((JMenuItem) sub).getText())) {
                    next = sub;
                    break;
                }
            }
            if (next == null) throw new AssertionError("no menu item " + Arrays.toString(path));
            e = next;
        }
        return (JMenuItem) e;
    }

    /**
     * Flattens sub elements and goes into popups and JMenus but not plain items; a JMenu's items
     * are reached through its popup menu sub element.
     */
    private static List<MenuElement> all(MenuElement e) {
        List<MenuElement> res = new ArrayList<>();
        for (MenuElement sub : e.getSubElements()) {
            res.add(sub);
            if (!(sub instanceof JMenuItem) || sub instanceof javax.swing.JMenu)
                res.addAll(all(sub));
        }
        return res;
    }

    /**
     * Blocks until r has run on the event thread; an exception from r comes out wrapped in
     * InvocationTargetException.
     */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
