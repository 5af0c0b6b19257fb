package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.util.ResourceManager;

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

public class DefaultTableCellRendererConnectionPath extends DefaultTableCellRenderer
{
	static ResourceManager resourceManager = ResourceManager.getManager( unscramble ( "" ) );

	private Point mouseOverPoint = new Point(-1, -1);
	private int mouseOverRow = -1;
	private int mouseOverCol = -1;
	private int renderRow = 0;
	private int renderCol = 0;
	private static boolean mouseOverCellText = false;
	private ImageIcon icon = null;

	public DefaultTableCellRendererConnectionPath()
	{
		setForeground(Color.blue);
		setFont(getFont().deriveFont(Font.PLAIN));
		icon = AVWorksBranding.getImage(unscramble ( "" ), null);
	}

	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
	{
		if(value instanceof String)
		{	
			setText((String)value);
			setIcon(icon);
			renderRow = row;
			renderCol = column;
			return this;
		}
		else if(value instanceof ServersSettingsConnectionPathInfo)
		{
			setText(value.toString());
		}
		else
		{
			setText(value.toString());
		}
		setIcon(icon);
		renderRow = row;
		renderCol = column;
		return this;
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		FontMetrics fontMetrics = getFontMetrics(getFont());
		Rectangle r = getBounds();
		String text = getText();

		int icon_width = getIcon().getIconWidth();

		int text_x = icon_width + 5;
		int text_y1 = r.y;
		int text_y2 = fontMetrics.getHeight() + 2;
		int text_width = fontMetrics.stringWidth(getText());

		r = new Rectangle(0, text_y1, text_x + text_width, (text_y2 - text_y1) + r.y);

		// underline the text and show a tooltip when the mouse is over this cell's text
		if ((getText().length() > 0) && (renderRow == mouseOverRow) && (renderCol == mouseOverCol) && (r.contains(mouseOverPoint)))
		{
			g.drawLine(text_x, r.height - 3, text_x + text_width, r.height - 3);
			setToolTipText(AVWorksBranding.getString(unscramble ( "" ), resourceManager.getString(unscramble ( "" ))));
			mouseOverCellText = true;
		}
	}

	public void setMouseOverRowCol(int row, int col)
	{
		mouseOverRow = row;
		mouseOverCol = col;
	}

	public void setMouseOverRowCol(int row, int col, Point p)
	{
		mouseOverRow = row;
		mouseOverCol = col;
		mouseOverPoint = p;
	}

	public static boolean isMouseOverCellText()
	{
		return mouseOverCellText;
	}

	public static void setMouseOverCellText(boolean mouseOverCellText)
	{
		DefaultTableCellRendererConnectionPath.mouseOverCellText = mouseOverCellText;
	}

	// Decodes a string XOR-ed with a five-value repeating key.
	private static String unscramble( String scrambledString )
	{
		char[] c = (scrambledString).toCharArray();
		
		for (int i = 0, n = c.length; i<n; i++)
		{
			c[i] = (char) (c[i] ^ ( i % 5 == 0 ? 68 : i % 5 == 1 ?  86 : i % 5 == 2 ? 9 : i % 5 == 3 ? 3 : 55  ));
		}
		
		return new String (c);
	}
}
