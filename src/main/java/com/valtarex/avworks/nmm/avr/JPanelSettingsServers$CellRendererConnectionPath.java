package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that displays connection paths as hyperlinks, underlined while the mouse is over the text.
 */
public class JPanelSettingsServers$CellRendererConnectionPath extends DefaultTableCellRenderer {
    // Mouse position used to underline a cell's text as the cursor is above it.
    private Point mouseOverPoint = new Point(-1, -1);
    private int mouseOverRow = -1;
    private int mouseOverColumn = -1;

    // Variables to keep track of what is rendered so we can match the point of
    // the mouse --
    private int renderRow = 0;
    private int renderColumn = 0;

    private boolean mouseOverCellText = false;

    private ImageIcon icon = null;

    public JPanelSettingsServers$CellRendererConnectionPath(JPanelSettingsServers servers) {
        super();
        this.servers = servers;

        setForeground(Color.blue);
        setFont(getFont().deriveFont(Font.PLAIN));

        icon = AVWorksBranding.getImage(decodeString(""), null);

     }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        String name = "";
        // Get a string value to render --
        if (value instanceof String) {
            setText((String) value);
        } else if (value instanceof JPanelSettingsServers$ConnectionPathInfo) {
            name = value.toString();
            setText(name);
        } else {
            setText(value.toString());
        }

        setIcon(icon);

        // Remember the rendered cell
        renderRow = row;
        renderColumn = column;

        return this;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        FontMetrics fontMetrics = getFontMetrics(this.getFont());
        Rectangle rect = getBounds();

        int textLength = getText().length();

        int x0 = getIcon().getIconWidth() + 5;
        int y0 = rect.y; // top left
        int y1 = fontMetrics.getHeight() + 2;
        int x1 = x0 + fontMetrics.stringWidth(getText());

        Rectangle bounds = new Rectangle(0, y0, x1, y1 - y0 + rect.y);

        // Don't show hyperlink "underline" for rows with no data
        if (textLength > 0 && renderRow == mouseOverRow && renderColumn == mouseOverColumn
            && bounds.contains(this.mouseOverPoint)) {
            // Draw a line below the text
            g.drawLine(x0, bounds.height - 3, x1, bounds.height - 3);
            setToolTipText(AVWorksBranding.getString(decodeString(""),
                                                     JPanelSettingsServers.resources.getString(decodeString(""))));
            mouseOverCellText = true;
        }
    }

    /**
     * Sets the current row/column where the mouse currently is over the table.
     */
    public void setMouseOverRowCol(int row, int col) {
        this.mouseOverRow = row;
        this.mouseOverColumn = col;
    }

    /**
     * Sets the current row/column and point where the mouse currently is over the table.
     */
    public void setMouseOverRowCol(int row, int col, Point point) {
        this.mouseOverRow = row;
        this.mouseOverColumn = col;
        this.mouseOverPoint = point;
    }

    public boolean isMouseOverCellText() {
        return mouseOverCellText;
    }

    public void setMouseOverCellText(boolean over) {
        this.mouseOverCellText = over;
    }

    private final JPanelSettingsServers servers;

    private static String decodeString(String v) {
        char[] oda = v.toCharArray();
        int cpl = oda.length;

        for (int i = 0; i < cpl; i++) {
            // XOR key depends on the position
            int pad;
            switch (i % 5) {
            case 0:
                pad = 114;
                break;

            case 1:
                pad = 42;
                break;

            case 2:
                pad = 101;
                break;

            case 3:
                pad = 37;
                break;

            default:
                pad = 116;
                break;
            }
            oda[i] = (char) (oda[i] ^ pad);
        }

        return new String(oda);
    }

} // CellRendererConnectionPath
