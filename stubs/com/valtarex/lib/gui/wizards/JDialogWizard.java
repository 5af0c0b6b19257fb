/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a modal wizard dialog showing
 * its pages one at a time with Back, Next, Finish and Cancel buttons, and a key->value map the pages share. */
package com.valtarex.lib.gui.wizards;

import com.valtarex.lib.gui.dialogs.JDialogCentered;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class JDialogWizard extends JDialogCentered
{
    public static final int WIZARD_BUTTON_BACK = 1;
    public static final int WIZARD_BUTTON_NEXT = 2;
    public static final int WIZARD_BUTTON_FINISH = 4;
    public static final int WIZARD_BUTTON_CANCEL = 8;

    private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<String, Object>());
    private final Map<Integer, Page> pages = new LinkedHashMap<Integer, Page>();
    private final List<Integer> history = new ArrayList<Integer>();
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cards = new JPanel(cardLayout);
    private final JLabel titleLabel = new JLabel();
    private final JLabel subtitleLabel = new JLabel();
    private final JLabel iconLabel = new JLabel();
    private final JButton backButton = new JButton("< Back");
    private final JButton nextButton = new JButton("Next >");
    private final JButton finishButton = new JButton("Finish");
    private final JButton cancelButton = new JButton("Cancel");
    private Page current;
    private volatile boolean canceled;
    private boolean destroyed;

    public JDialogWizard(Frame owner)
    {
        super(owner, "", true);
        JPanel header = new JPanel(new BorderLayout(8, 4));
        header.setBorder(BorderFactory.createEmptyBorder(8, 12, 8, 12));
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        JPanel texts = new JPanel(new BorderLayout(0, 4));
        texts.setOpaque(false);
        texts.add(titleLabel, BorderLayout.NORTH);
        texts.add(subtitleLabel, BorderLayout.CENTER);
        header.add(texts, BorderLayout.CENTER);
        header.add(iconLabel, BorderLayout.EAST);
        cards.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(header, BorderLayout.NORTH);
        getContentPane().add(cards, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        backButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                back();
            }
        });
        nextButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                next();
            }
        });
        finishButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (current != null && current.panel.onFinish())
                    closeWizard(false);
            }
        });
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                closeWizard(true);
            }
        });
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                closeWizard(true);
            }
        });
        setWizardButtons(WIZARD_BUTTON_CANCEL);
    }

    public void putValue(String key, Object value)
    {
        values.put(key, value);
    }

    public Object getValue(String key)
    {
        return values.get(key);
    }

    /** Adds a page (a component implementing the interface) shown with the title and subtitle in the header. */
    public void addInteriorPage(String title, String subtitle, Icon icon, InterfaceWizardPanel panel)
    {
        Page page = new Page(title, subtitle, icon, panel);
        pages.put(Integer.valueOf(panel.getID()), page);
        cards.add((Component) panel, String.valueOf(panel.getID()));
    }

    /** Adds the last page: the icon and the title, closed with Finish. */
    public void addCompletionPage(int id, String title, ImageIcon icon)
    {
        addInteriorPage(title, "", null, new CompletionPanel(id, title, icon));
    }

    /** Shows the page, remembering the page shown before it (on the event thread). */
    public void showPage(final int id)
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    showPage(id);
                }
            });
            return;
        }
        Page page = pages.get(Integer.valueOf(id));
        if (page == null)
            return;
        if (current != null && current.panel.getID() != id)
            history.add(Integer.valueOf(current.panel.getID()));
        display(page);
    }

    /** The id of the page shown before the current one, or -1. */
    public int getPreviousPageID()
    {
        return history.isEmpty() ? -1 : history.get(history.size() - 1).intValue();
    }

    /** Enables the buttons whose WIZARD_BUTTON_* flags are set. */
    public void setWizardButtons(int flags)
    {
        backButton.setEnabled((flags & WIZARD_BUTTON_BACK) != 0);
        nextButton.setEnabled((flags & WIZARD_BUTTON_NEXT) != 0);
        finishButton.setEnabled((flags & WIZARD_BUTTON_FINISH) != 0);
        cancelButton.setEnabled((flags & WIZARD_BUTTON_CANCEL) != 0);
    }

    /** Makes the button of the WIZARD_BUTTON_* flag the default button. */
    public void setDefaultButton(int flag)
    {
        JButton button = null;
        if (flag == WIZARD_BUTTON_BACK)
            button = backButton;
        else if (flag == WIZARD_BUTTON_NEXT)
            button = nextButton;
        else if (flag == WIZARD_BUTTON_FINISH)
            button = finishButton;
        else if (flag == WIZARD_BUTTON_CANCEL)
            button = cancelButton;
        getRootPane().setDefaultButton(button);
    }

    /** Closes the wizard, telling every page; canceled is what isCanceled() answers afterwards. */
    public void closeWizard(boolean canceled)
    {
        this.canceled = canceled;
        if (!destroyed)
        {
            destroyed = true;
            for (Page page : pages.values())
                page.panel.onDestroy();
        }
        setVisible(false);
    }

    public boolean isCanceled()
    {
        return canceled;
    }

    private void next()
    {
        if (current == null)
            return;
        int id = current.panel.onNext();
        if (id >= 0)
            showPage(id);
    }

    private void back()
    {
        if (current == null)
            return;
        int id = current.panel.onBack();
        Page page = pages.get(Integer.valueOf(id));
        if (id < 0 || page == null || page == current)
            return;
        int index = history.lastIndexOf(Integer.valueOf(id));
        if (index >= 0)
            history.subList(index, history.size()).clear();
        display(page);
    }

    private void display(Page page)
    {
        current = page;
        cardLayout.show(cards, String.valueOf(page.panel.getID()));
        setTitle(page.panel.getTitle());
        titleLabel.setText(page.title);
        subtitleLabel.setText(page.subtitle);
        iconLabel.setIcon(page.icon);
        setWizardButtons((history.isEmpty() ? 0 : WIZARD_BUTTON_BACK) | WIZARD_BUTTON_NEXT | WIZARD_BUTTON_CANCEL);
        setDefaultButton(WIZARD_BUTTON_NEXT);
        page.panel.onSetActive();
    }

    private static class Page
    {
        final String title;
        final String subtitle;
        final Icon icon;
        final InterfaceWizardPanel panel;

        Page(String title, String subtitle, Icon icon, InterfaceWizardPanel panel)
        {
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
            this.panel = panel;
        }
    }

    /** The completion page: the icon beside the title; only Finish is enabled. */
    private class CompletionPanel extends JPanel implements InterfaceWizardPanel
    {
        private final int id;
        private final String title;

        CompletionPanel(int id, String title, ImageIcon icon)
        {
            super(new BorderLayout(12, 0));
            this.id = id;
            this.title = title;
            add(new JLabel(icon), BorderLayout.WEST);
            add(new JLabel(title, SwingConstants.LEFT), BorderLayout.CENTER);
        }

        public String getTitle()
        {
            return title;
        }

        public int getID()
        {
            return id;
        }

        public void onInit()
        {
        }

        public void onSetActive()
        {
            setWizardButtons(WIZARD_BUTTON_FINISH);
            setDefaultButton(WIZARD_BUTTON_FINISH);
        }

        public int onNext()
        {
            return -1;
        }

        public int onBack()
        {
            return getPreviousPageID();
        }

        public boolean onFinish()
        {
            return true;
        }

        public void onDestroy()
        {
        }
    }
}
