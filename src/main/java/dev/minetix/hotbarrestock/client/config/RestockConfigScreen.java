/*
 * Edits a mutable draft copied from the active configuration, through a toggle for the whole
 * feature, nine hotbar-slot toggles and a button that opens the item exclusion list. Each widget
 * changes only the draft. Save commits a snapshot of the draft through ClientConfig and returns to
 * the parent, while a failed save shows an error and keeps the draft. Closing compares a snapshot
 * of the draft with the configuration captured at construction and asks before discarding. Child
 * screens return here through setScreen, which rebuilds the widgets from the current draft.
 */
package dev.minetix.hotbarrestock.client.config;

import dev.minetix.hotbarrestock.HotbarRestock;
import dev.minetix.hotbarrestock.config.ClientConfig;
import dev.minetix.hotbarrestock.config.RestockConfig;

import java.io.IOException;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** Root settings screen. */
public final class RestockConfigScreen extends Screen {
    private final Screen parent;
    /**
     * The configuration captured at construction; onClose compares the draft against it to detect
     * unsaved edits.
     */
    private final RestockConfig original;
    private final RestockConfig.Draft draft;
    /**
     * Set by a failed save and shown in red on every rebuild from then on.
     */
    private Component error;

    public RestockConfigScreen(Screen parent) {
        super(text("title"));
        this.parent = parent;
        this.original = ClientConfig.active();
        this.draft = original.draft();
    }

    /**
     * Every key is prefixed, so text("slot.ignored", 3) looks up
     * "hotbarrestock.config.slot.ignored" with 3 as its argument.
     */
    static MutableComponent text(String key, Object... args) {
        return Component.translatable("hotbarrestock.config." + key, args);
    }

    @Override
    protected void init() {
        final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this, 33, 58);
        layout.addTitleHeader(title, font);
        // The body fills the space between the 33-pixel header and the 58-pixel footer, which is
        // why its height is height - 91.
        final WidgetList body = addRenderableWidget(new WidgetList(width, height - 91, 33));
        paragraph(body, text("description"));
        if (!ClientConfig.warning().isEmpty()) {
            // The warning id from ClientConfig is appended to "warning." to form a translation
            // key.
            paragraph(body, text("warning." + ClientConfig.warning()).withColor(0xFFFFCC66));
        }
        if (error != null) {
            paragraph(body, error.copy().withColor(0xFFFF7777));
        }

        final LinearLayout enabled = LinearLayout.horizontal();
        enabled.addChild(Button.builder(enabledLabel(), button -> {
            // Flips only the draft; nothing is stored until Save is pressed.
            draft.enabled = !draft.enabled;
            button.setMessage(enabledLabel());
        }).width(Math.min(300, width - 32)).tooltip(Tooltip.create(text("enabled.tooltip"))).build());
        body.row(enabled);

        paragraph(body, text("slots"));
        final LinearLayout slots = LinearLayout.horizontal().spacing(2);
        // Nine buttons share width - 40 with 2 pixels between them, capped at 36; for example,
        // width 400 gives 360 / 9 - 2 = 38, which is capped to 36.
        final int slotWidth = Math.min(36, ((width - 40) / 9) - 2);
        for (int slot = 1; slot <= 9; slot++) {
            final int number = slot;
            final Button button = Button.builder(slotLabel(number), pressed -> {
                // Slots are numbered 1 to 9 as shown to the user; remove returns false when the
                // slot is absent, so the slot is added instead, which makes each press a toggle.
                if (!draft.ignoredHotbarSlots.remove(number)) {
                    draft.ignoredHotbarSlots.add(number);
                }
                pressed.setMessage(slotLabel(number));
                pressed.setTooltip(Tooltip.create(slotDescription(number)));
            }).width(slotWidth).createNarration(supplier -> slotDescription(number)).build();
            button.setTooltip(Tooltip.create(slotDescription(number)));
            slots.addChild(button);
        }
        body.row(slots);
        paragraph(body, text("slots.description"));

        final LinearLayout exclusions = LinearLayout.horizontal();
        // The count is read when the widgets are built and is refreshed when init runs again after
        // the item screen returns.
        exclusions.addChild(Button.builder(text("items.count", draft.excludedItems.size()),
                button -> minecraft.gui.setScreen(new ItemSelectionScreen(this, draft.excludedItems, ids -> {
                    // The item screen passes back the whole new set, so the draft's set is
                    // replaced rather than merged.
                    draft.excludedItems.clear();
                    draft.excludedItems.addAll(ids);
                })))
                .width(Math.min(300, width - 32))
                .tooltip(Tooltip.create(text("items.tooltip"))).build());
        body.row(exclusions);

        final LinearLayout footer = layout.addToFooter(LinearLayout.vertical().spacing(4));
        footer.defaultCellSetting().alignHorizontallyCenter();
        footer.addChild(Button.builder(text("reset"), button -> minecraft.gui.setScreen(new ConfirmScreen(
                confirmed -> {
                    if (confirmed) {
                        // Resetting only overwrites the draft; Save is still needed to keep the
                        // defaults.
                        draft.reset(RestockConfig.DEFAULTS);
                    }
                    // Returning here in both cases rebuilds the widgets, so the labels show the
                    // draft after a reset.
                    minecraft.gui.setScreen(this);
                }, text("reset"), text("reset.confirm")))).width(Math.min(200, width - 32)).build());
        final LinearLayout actions = footer.addChild(LinearLayout.horizontal().spacing(8));
        final int buttonWidth = Math.min(150, (width - 40) / 2);
        actions.addChild(Button.builder(CommonComponents.GUI_CANCEL, button -> onClose()).width(buttonWidth).build());
        final Button save = actions.addChild(Button.builder(text("save"), button -> save()).width(buttonWidth).build());
        // When the configuration is read-only, Save is disabled and its tooltip explains why.
        save.active = !ClientConfig.readOnly();
        if (!save.active) {
            save.setTooltip(Tooltip.create(text("read_only")));
        }
        layout.visitWidgets(this::addRenderableWidget);
        layout.arrangeElements();
    }

    private void paragraph(WidgetList body, Component message) {
        final LinearLayout row = LinearLayout.vertical();
        row.addChild(new MultiLineTextWidget(message, font).setMaxWidth(body.getRowWidth() - 8).setCentered(true));
        body.row(row);
    }

    private Component enabledLabel() {
        return text("enabled.value",
                draft.enabled ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF);
    }

    private Component slotLabel(int slot) {
        // For example, an ignored slot 3 shows "3 ×" and an active one shows "3 ✓".
        return Component.literal(slot + (draft.ignoredHotbarSlots.contains(slot) ? " ×" : " ✓"));
    }

    private MutableComponent slotDescription(int slot) {
        return text(draft.ignoredHotbarSlots.contains(slot) ? "slot.ignored" : "slot.enabled", slot);
    }

    private void save() {
        try {
            // The screen closes only after the commit returns without throwing.
            ClientConfig.commit(draft.snapshot());
            minecraft.gui.setScreen(parent);
        } catch (IOException | RuntimeException ex) {
            // I/O and runtime failures are logged, and the screen stays open with the draft
            // untouched so the user can retry or cancel.
            System.getLogger(HotbarRestock.MOD_NAME).log(System.Logger.Level.WARNING,
                    "Cannot save settings", ex);
            error = text("save_failed");
            // Rebuilding the widgets lets init add the new error paragraph.
            rebuildWidgets();
        }
    }

    @Override
    public void onClose() {
        // Compares by equals, so toggling a slot twice counts as no change and closes without
        // asking.
        if (draft.snapshot().equals(original)) {
            minecraft.gui.setScreen(parent);
        } else {
            minecraft.gui.setScreen(new ConfirmScreen(discard -> {
                minecraft.gui.setScreen(discard ? parent : this);
            }, text("discard"), text("discard.confirm")));
        }
    }
}
