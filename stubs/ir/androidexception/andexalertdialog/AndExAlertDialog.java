/* Replacement for the AndExAlertDialog library, which no registry here serves: a plain AlertDialog. */
package ir.androidexception.andexalertdialog;

import android.app.AlertDialog;
import android.content.Context;

public class AndExAlertDialog {

    public static class Builder {
        private final AlertDialog.Builder dialog;
        private String positiveText = "OK";
        private String negativeText = "Cancel";
        private AndExAlertDialogListener positiveListener;
        private AndExAlertDialogListener negativeListener;
        private boolean cancelableOnTouchOutside = true;

        public Builder(Context context) {
            dialog = new AlertDialog.Builder(context);
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            negativeText = text;
            return this;
        }

        /**
         * Ignores the font, where the library applies it to the dialog's text.
         */
        public Builder setFont(Font font) {
            return this;
        }

        /** The image as the dialog's icon; the size, a percentage in the library, is not used. */
        public Builder setImage(int drawableRes, int size) {
            dialog.setIcon(drawableRes);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder OnPositiveClicked(AndExAlertDialogListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(AndExAlertDialogListener listener) {
            negativeListener = listener;
            return this;
        }

        /** Shows the dialog; each button closes it and hands its text to its listener. */
        public AlertDialog build() {
            dialog.setPositiveButton(positiveText, (d, which) -> {
                if (positiveListener != null) positiveListener.OnClick(positiveText);
            });
            dialog.setNegativeButton(negativeText, (d, which) -> {
                if (negativeListener != null) negativeListener.OnClick(negativeText);
            });
            AlertDialog shown = dialog.show();
            shown.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            return shown;
        }
    }
}
