// Stand-in for Minecraft's Entity: a type, a level, a position, a facing and its saved data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    protected Level level;
    private Vec3 position = Vec3.f_82478_;
    private float yRot;
    private boolean shiftKeyDown;
    private Component customName;
    private UUID uuid = UUID.randomUUID();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** setPos */
    public void m_146884_(Vec3 v) {
        position = v;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        m_146884_(new Vec3(x, y, z));
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    /** getEyeHeight */
    public float m_20192_() {
        // Fixed for every entity here, whereas the game derives eye height from the entity's type
        // and pose.
        return 0.85F;
    }

    /** getYRot: 0 faces south, 90 west, 180 north, 270 east */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float r) {
        yRot = r;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        shiftKeyDown = down;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID id) {
        uuid = id;
    }

    /** getName */
    public Component m_7755_() {
        return customName != null ? customName : Component.m_237115_("entity." + EntityType.m_20613_(type).toString().replace(':', '.'));
    }

    /** save: the entity's data without its type id; true when saved */
    public boolean m_20223_(CompoundTag tag) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(position.f_82479_));
        pos.add(DoubleTag.m_128500_(position.f_82480_));
        pos.add(DoubleTag.m_128500_(position.f_82481_));
        tag.m_128365_("Pos", pos);
        // The game's save adds the type id, writes rotation as a Rotation list and the name as
        // JSON, and writes many more fields; here yaw is a YRot float and the name is plain text.
        tag.m_128350_("YRot", yRot);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        m_7380_(tag);
        return true;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        if (pos.size() == 3) position = new Vec3(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        yRot = tag.m_128457_("YRot");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        m_7378_(tag);
    }

    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag tag) {
    }

    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "', " + position + "]";
    }
}
