// Stand-in for QMUI's QMUIDialog: a modal AlertDialog with a title, a message and one button per action.
package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends AlertDialog {

    private QMUIDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder {
        private static final int[] BUTTONS = {BUTTON_NEUTRAL, BUTTON_NEGATIVE, BUTTON_POSITIVE};

        private final Context context;
        private String title;
        private CharSequence message;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        /** n actions take the last n buttons, in order: with two, index 0 is NEGATIVE and 1 POSITIVE. */
        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // There are three button slots only, unlike the library's row of any number of
            // actions, so four actions make first negative.
            int first = BUTTONS.length - actionTexts.size();
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                final QMUIDialogAction.ActionListener listener = actionListeners.get(i);
                // The dialog closes after any button press, unlike the library's, which stays open
                // until the listener dismisses it.
                dialog.setButton(BUTTONS[first + i], actionTexts.get(i), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onClick(dialog, index);
                    }
                });
            }
            dialog.show();
            return dialog;
        }
    }
}
