/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a page of a JDialogWizard. */
package com.valtarex.lib.gui.wizards;

public interface InterfaceWizardPanel
{
    /** The wizard's title while the page is shown. */
    String getTitle();

    /** The id the wizard knows the page by. */
    int getID();

    void onInit();

    /** The page has just been shown. */
    void onSetActive();

    /** Next was pressed: the id of the page to show, or -1 to stay. */
    int onNext();

    /** Back was pressed: the id of the page to go back to, or -1 to stay. */
    int onBack();

    /** Finish was pressed: true closes the wizard. */
    boolean onFinish();

    /** The wizard is closing. */
    void onDestroy();
}
