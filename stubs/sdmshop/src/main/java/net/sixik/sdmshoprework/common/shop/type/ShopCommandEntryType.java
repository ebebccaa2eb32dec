// Stand-in for SDM Shop's command entry type: the entry runs a command.
package net.sixik.sdmshoprework.common.shop.type;

import net.sixik.sdmshoprework.api.shop.AbstractEntryType;

public class ShopCommandEntryType extends AbstractEntryType {
    public final String command;

    public ShopCommandEntryType(String command) {
        this.command = command;
    }

    public String toString() {
        return "/" + command;
    }
}
