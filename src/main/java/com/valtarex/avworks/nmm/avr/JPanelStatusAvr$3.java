package com.valtarex.avworks.nmm.avr;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class JPanelStatusAvr$3
extends DefaultTableCellRenderer {
    private final JPanelStatusAvr panel;

    JPanelStatusAvr$3(JPanelStatusAvr panel) {
        this.panel = panel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean sentinel = AmpControllerAvr.sentinelFlag;
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!sentinel) {
            if (value != null) {
                if (value instanceof ImageIcon) {
                    this.setIcon((ImageIcon)value);
                    this.setText("");
                    if (sentinel) {
                        this.setIcon(null);
                        this.setText(value.toString());
                    }
                } else {
                    this.setIcon(null);
                    this.setText(value.toString());
                }
            }
            this.setBorder(noFocusBorder);
            this.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return this;
    }
}
