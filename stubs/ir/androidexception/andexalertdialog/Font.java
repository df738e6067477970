/* Replacement for the AndExAlertDialog library, which no registry here serves: a plain AlertDialog. */
package ir.androidexception.andexalertdialog;

/** The library's bundled fonts; the replacement keeps the dialog's own font. */
public enum Font {
    COMFORTAA
}
