/*
 * Lets the user edit a set of excluded item ids in one of two modes. In list mode the screen shows
 * its own sorted working copy of the ids. Remove takes the selected id out of that copy, and Add
 * opens a second instance in picker mode whose callback adds into the same copy. Done hands an
 * immutable copy to the caller's callback, while Cancel or Escape asks for confirmation when the
 * copy differs from the starting snapshot. In picker mode the screen lists every registered item
 * except air and returns one chosen id. Both modes filter their rows by a search query that
 * survives each re-run of init.
 */
package dev.minetix.hotbarrestock.client.config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Searchable list of excluded items, or in picker mode of all registered items. */
final class ItemSelectionScreen extends Screen {
    private final Screen parent;
    /**
     * Immutable snapshot of the ids passed in, used only by onClose to detect unsaved edits.
     */
    private final Set<String> original;
    /**
     * Mutable working set that the callbacks and the Remove action change; the TreeSet makes list
     * mode show ids in id order rather than by display name.
     */
    private final Set<String> exclusions;
    private final Consumer<Set<String>> accept;
    private final boolean picker;
    /**
     * Built lazily and only in picker mode, so the registry is scanned once per picker screen even
     * when init runs again.
     */
    private List<ItemDisplay> registryEntries;
    private ItemList list;
    private Button action;
    private EditBox search;
    /**
     * Kept as a field so the search text is put back into the new EditBox each time init rebuilds
     * the widgets.
     */
    private String query = "";

    ItemSelectionScreen(Screen parent, Set<String> exclusions, Consumer<Set<String>> accept) {
        this(parent, exclusions, accept, false);
    }

    private ItemSelectionScreen(Screen parent, Set<String> exclusions, Consumer<Set<String>> accept,
            boolean picker) {
        super(RestockConfigScreen.text(picker ? "items.add_title" : "items.title"));
        this.parent = parent;
        this.original = Set.copyOf(exclusions);
        this.exclusions = new TreeSet<>(exclusions);
        this.accept = accept;
        this.picker = picker;
    }

    @Override
    protected void init() {
        // The header height of 62 and footer height of 58 match the list, which starts at y 62 and
        // is height - 120 tall.
        final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this, 62, 58);
        final LinearLayout header = layout.addToHeader(LinearLayout.vertical().spacing(6));
        header.defaultCellSetting().alignHorizontallyCenter();
        header.addChild(new StringWidget(title, font));
        search = header.addChild(new EditBox(font, 0, 0, Math.min(300, width - 32), 20,
                RestockConfigScreen.text("items.search")));
        search.setMaxLength(256);
        search.setHint(RestockConfigScreen.text("items.search"));
        search.setValue(query);
        // Added to the screen directly rather than through the layout, because the list sizes and
        // places itself in its constructor.
        list = addRenderableWidget(new ItemList());

        final LinearLayout footer = layout.addToFooter(LinearLayout.vertical().spacing(4));
        footer.defaultCellSetting().alignHorizontallyCenter();
        final int buttonWidth = Math.min(150, (width - 40) / 2);
        final LinearLayout top = footer.addChild(LinearLayout.horizontal().spacing(8));
        if (!picker) {
            // The picker's callback writes into this screen's working set, so an item picked there
            // appears here once this screen is shown and filtered again.
            top.addChild(Button.builder(RestockConfigScreen.text("items.add"),
                    button -> minecraft.gui.setScreen(new ItemSelectionScreen(this, exclusions,
                            ids -> exclusions.addAll(ids), true))).width(buttonWidth).build());
        }
        // The button starts in whatever state updateAction gives it, and it stays disabled until a
        // row is selected.
        action = top.addChild(Button.builder(RestockConfigScreen.text(picker ? "items.select_add" : "items.remove"),
                button -> act()).width(buttonWidth).build());
        final LinearLayout bottom = footer.addChild(LinearLayout.horizontal().spacing(8));
        bottom.addChild(Button.builder(CommonComponents.GUI_CANCEL, button -> onClose()).width(buttonWidth).build());
        if (!picker) {
            // Commits only in list mode; picker mode has no Done button and returns its choice
            // through act instead.
            bottom.addChild(Button.builder(CommonComponents.GUI_DONE, button -> {
                accept.accept(Set.copyOf(exclusions));
                minecraft.gui.setScreen(parent);
            }).width(buttonWidth).build());
        }

        // Rows are sorted by display name ignoring case, and ties go to the id; for example, two
        // items both named "Stone" are ordered by their ids.
        if (registryEntries == null && picker) {
            registryEntries = new ArrayList<>();
            for (final Map.Entry<ResourceKey<Item>, Item> entry : BuiltInRegistries.ITEM.entrySet()) {
                final String id = entry.getKey().identifier().toString();
                if (!id.equals("minecraft:air")) {
                    registryEntries.add(display(id));
                }
            }
            registryEntries.sort(Comparator
                    .comparing((ItemDisplay entry) -> entry.name.getString(), String.CASE_INSENSITIVE_ORDER)
                    .thenComparing(ItemDisplay::id));
        }
        // Must run after registryEntries is filled, because filter reads it in picker mode; the
        // responder is attached only now, so the earlier setValue(query) did not trigger a filter.
        filter();
        search.setResponder(value -> {
            query = value;
            filter();
        });
        // Registers the header and footer widgets, then positions them.
        layout.visitWidgets(this::addRenderableWidget);
        layout.arrangeElements();
    }

    @Override
    protected void setInitialFocus() {
        setInitialFocus(search);
    }

    /**
     * Ids that are not in the registry still get a row, with a "missing" name and an empty stack
     * that the row draws as "?".
     */
    private ItemDisplay display(String id) {
        final Identifier identifier = Identifier.parse(id);
        if (!BuiltInRegistries.ITEM.containsKey(identifier)) {
            return new ItemDisplay(id, RestockConfigScreen.text("items.missing", id), ItemStack.EMPTY);
        }

        // When the holder's components are not bound yet, build a preview stack with just a name
        // and a model.
        final Holder.Reference<Item> holder = BuiltInRegistries.ITEM.get(identifier).orElseThrow();
        final Item item = holder.value();
        final ItemStack stack;
        if (holder.areComponentsBound()) {
            stack = new ItemStack(holder, 1);
        } else {
            final DataComponentMap preview = DataComponentMap.builder()
                    .addAll(DataComponents.COMMON_ITEM_COMPONENTS)
                    .set(DataComponents.ITEM_NAME, Component.translatable(item.getDescriptionId()))
                    .set(DataComponents.ITEM_MODEL, identifier)
                    .build();
            stack = new ItemStack(Holder.direct(item, preview), 1);
        }
        return new ItemDisplay(id, stack.getHoverName(), stack);
    }

    private void filter() {
        // Matching is a lowercase substring test against each entry's precomputed search text, so
        // an empty query keeps every row.
        final String filter = query.toLowerCase(Locale.ROOT);
        // In list mode the rows are rebuilt from the working set on each call, so additions and
        // removals show up right away.
        final List<ItemDisplay> source = picker ? registryEntries
                : exclusions.stream().map(this::display).toList();
        list.replaceEntries(source.stream()
                .filter(entry -> entry.search.contains(filter))
                .map(list::row)
                .toList());
        // Clearing focus, selection and scroll keeps the selection from pointing at a row that is
        // now hidden; because selection is cleared, updateAction disables the action button.
        list.setFocused(null);
        list.setSelected(null);
        list.setScrollAmount(0.0D);
        updateAction();
    }

    private void updateAction() {
        // Ignores calls made before init has created the action button.
        if (action == null) {
            return;
        }

        final ItemList.Row selected = list.getSelected();
        // In picker mode an item that is already excluded cannot be chosen again; in list mode any
        // selected row enables Remove.
        action.active = selected != null && (!picker || !exclusions.contains(selected.item.id));
    }

    private void act() {
        final ItemList.Row selected = list.getSelected();
        if (selected == null) {
            return;
        }

        if (picker) {
            if (exclusions.contains(selected.item.id)) {
                return;
            }

            // The picker returns a single id and goes back to the parent without its own discard
            // check, since it holds no edits of its own.
            accept.accept(Set.of(selected.item.id));
            minecraft.gui.setScreen(parent);
        } else {
            // The removal changes only the working set; the caller sees it only when Done is
            // pressed.
            exclusions.remove(selected.item.id);
            // Rebuild the list without the removed item.
            filter();
        }
    }

    @Override
    public void onClose() {
        // Picker screens always close straight away; list mode asks only when the working set
        // differs from the snapshot.
        if (!picker && !exclusions.equals(original)) {
            // Confirming discards the edits and returns to the parent; declining returns to this
            // screen, whose working set is unchanged.
            minecraft.gui.setScreen(new ConfirmScreen(discard -> minecraft.gui.setScreen(discard ? parent : this),
                    RestockConfigScreen.text("discard"), RestockConfigScreen.text("discard.confirm")));
        } else {
            minecraft.gui.setScreen(parent);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        if (list.children().isEmpty()) {
            // "items.empty" appears only in list mode with no query; any other empty result shows
            // "items.no_results".
            graphics.centeredText(font, RestockConfigScreen.text(query.isEmpty() && !picker
                    ? "items.empty" : "items.no_results"), width / 2, 76, 0xFFAAAAAA);
        }
    }

    /**
     * search is the lowercased "name id" string; for example, name "Dirt" with id "minecraft:dirt"
     * gives "dirt minecraft:dirt", which matches both "dirt" and "mine".
     */
    private record ItemDisplay(String id, Component name, ItemStack stack, String search) {
        ItemDisplay(String id, Component name, ItemStack stack) {
            this(id, name, stack, (name.getString() + " " + id).toLowerCase(Locale.ROOT));
        }
    }

    private final class ItemList extends ObjectSelectionList<ItemList.Row> {
        ItemList() {
            // The list is as wide as the screen, starts below the 62-pixel header, stops above the
            // 58-pixel footer, and gives each row 36 pixels.
            super(Minecraft.getInstance(), ItemSelectionScreen.this.width,
                    ItemSelectionScreen.this.height - 120, 62, 36);
        }

        @Override
        public int getRowWidth() {
            // Rows are at most 420 pixels wide and leave at least 12 pixels on each side.
            return Math.min(width - 24, 420);
        }

        @Override
        public int getNextY() {
            // The first row goes 2 pixels below the list top, shifted by the scroll offset; every
            // later row goes directly under the previous one.
            return children().isEmpty() ? getY() + 2 - (int) scrollAmount()
                    : children().getLast().getY() + children().getLast().getHeight();
        }

        Row row(ItemDisplay entry) {
            return new Row(entry);
        }

        @Override
        public void setSelected(Row row) {
            // Every change of selection goes through here, whether from a click, a key or filter
            // clearing it, so the action button always matches the selection.
            super.setSelected(row);
            updateAction();
        }

        final class Row extends ObjectSelectionList.Entry<Row> {
            private final ItemDisplay item;

            Row(ItemDisplay item) {
                this.item = item;
            }

            @Override
            public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                    float partialTick) {
                final int x = getContentX();
                final int y = getContentY();
                graphics.item(item.stack, x + 2, y + 6);
                // Missing items have an empty stack, so a grey "?" is drawn in the icon cell
                // instead.
                if (item.stack.isEmpty()) {
                    graphics.text(font, "?", x + 7, y + 9, 0xFFAAAAAA);
                }

                // Text starts 26 pixels in, after the icon, and the 32-pixel reserve keeps both
                // lines clear of the row's right edge.
                final int textWidth = getContentWidth() - 32;
                // In picker mode, items that are already excluded are greyed out and labelled
                // "already added".
                final boolean added = picker && exclusions.contains(item.id);
                final Component label = added
                        ? RestockConfigScreen.text("items.already_added", item.name) : item.name;
                graphics.text(font, Language.getInstance().getVisualOrder(font.substrByWidth(label, textWidth)),
                        x + 26, y + 3, added ? 0xFFAAAAAA : 0xFFFFFFFF);
                graphics.text(font, font.plainSubstrByWidth(item.id, textWidth), x + 26, y + 17, 0xFFAAAAAA);
                if (hovered) {
                    // The tooltip shows the full label and id, since both lines may have been cut
                    // to fit the row.
                    graphics.setComponentTooltipForNextFrame(font, List.of(label, Component.literal(item.id)),
                            mouseX, mouseY);
                }
            }

            @Override
            public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
                // A left click selects the row without performing the add/remove action.
                if (event.button() != 0) {
                    // Returning false leaves other mouse buttons to other handlers; a double click
                    // is handled the same as a single click.
                    return false;
                }

                ItemList.this.setSelected(this);
                return true;
            }

            @Override
            public boolean keyPressed(KeyEvent event) {
                // The selection key only selects the row; the user must still press the action
                // button to add or remove.
                if (event.isSelection()) {
                    ItemList.this.setSelected(this);
                    return true;
                }
                return super.keyPressed(event);
            }

            @Override
            public Component getNarration() {
                // The narration uses the same "already added" wording as the visible label, so
                // screen readers report the same state.
                return picker && exclusions.contains(item.id)
                        ? RestockConfigScreen.text("items.already_added", item.name)
                        : Component.empty().append(item.name).append(" ").append(item.id);
            }
        }
    }
}
