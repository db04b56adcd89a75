/*
 * Shows arranged LinearLayouts as the rows of a scrolling list. row() arranges a layout and adds
 * an entry of its measured height. Each entry renders the layout's widgets and also returns them
 * as its children, so input reaches them.
 */
package dev.minetix.hotbarrestock.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.layouts.LinearLayout;

/** The settings screen's scrolling body: one row for each layout, holding its widgets. */
final class WidgetList extends ContainerObjectSelectionList<WidgetList.Row> {
    WidgetList(int width, int height, int y) {
        // 24 is the item height given to the base list; row() passes each entry's own height
        // instead.
        super(Minecraft.getInstance(), width, height, y, 24);
    }

    void row(LinearLayout layout) {
        // Must run before getHeight(), which sets the height the entry is added with.
        layout.arrangeElements();
        addEntry(new Row(layout), layout.getHeight());
    }

    static final class Row extends ContainerObjectSelectionList.Entry<Row> {
        private final List<AbstractWidget> widgets = new ArrayList<>();

        private Row(LinearLayout layout) {
            // The widgets are the row's children, so they take clicks.
            layout.visitWidgets(widgets::add);
        }

        @Override
        public List<AbstractWidget> children() {
            return widgets;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                float partialTick) {
            widgets.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
        }
    }
}
