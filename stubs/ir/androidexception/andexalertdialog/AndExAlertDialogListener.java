/* Replacement for the AndExAlertDialog library, which no registry here serves: a plain AlertDialog. */
package ir.androidexception.andexalertdialog;

public interface AndExAlertDialogListener {
    void OnClick(String s);
}
