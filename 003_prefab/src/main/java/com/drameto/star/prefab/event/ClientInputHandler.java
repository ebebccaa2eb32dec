/*
 * Turns mouse scrolling into a change of a structure spawner's preview position or rotation, but
 * only while left Alt is held, no screen is open, and the held spawner's tag already has a
 * ClickPos. It reads position, rotation and change mode from the tag through TagUtils, changes one
 * of them by one step according to the mode, and sends all values to the server through
 * ModPacketHandler instead of editing the local tag. The scroll event is cancelled only after
 * every check passes, so ordinary scrolling is left alone otherwise.
 */
package com.drameto.star.prefab.event;

import com.mojang.blaze3d.platform.InputConstants;
import com.drameto.star.prefab.Prefab;
import com.drameto.star.prefab.constants.ChangeMode;
import com.drameto.star.prefab.item.StructureSpawnerItem;
import com.drameto.star.prefab.network.ModPacketHandler;
import com.drameto.star.prefab.utils.TagUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 客户端输入处理器，处理玩家鼠标滚轮事件，控制结构预览的位置和旋转
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = Prefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientInputHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientInputHandler.class);
    
    /**
     * 处理鼠标滚轮事件，允许玩家在结构预览模式下调整结构的位置和旋转
     * @param event 鼠标滚轮事件
     */
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        // 检查客户端状态，确保不在GUI界面
        if (player == null || mc.f_91080_ != null) return;

        ItemStack heldItem = player.m_21205_();

        // 检查是否手持结构生成物品
        if (!(heldItem.m_41720_() instanceof StructureSpawnerItem)) return;
        
        // 获取物品NBT数据
        CompoundTag tag = heldItem.m_41783_();
        
        // 检查是否已有预览位置
        if (tag == null || !tag.m_128441_("ClickPos")) return;

        // 获取当前预览位置和旋转信息
        BlockPos pos = TagUtils.getPos(tag, "ClickPos");
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        Rotation rotation = TagUtils.getRotation(tag);
        
        // 检查是否按下左alt键（用于启用滚轮功能）
        boolean isLeftAltDown = InputConstants.m_84830_(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_ALT);
        // Returning here leaves the event uncancelled, so the normal scroll behaviour still
        // applies when Alt is not held.
        if (!isLeftAltDown) return;

        // 取消事件传播
        event.setCanceled(true);

        // 根据滚轮方向和当前模式执行不同操作
        double scrollDelta = event.getScrollDelta();
        // The mode comes from the item's tag, so it is whatever the item last stored, not a
        // client-side setting.
        ChangeMode mode = TagUtils.getChangeMode(tag);
        
        // Only the branch for the current mode changes a value; the untouched values go back
        // unchanged in the sync after the switch, which is sent even when the delta is zero.
        switch (mode) {
            // Moves one block along the horizontal direction derived from the player's yaw; e.g.
            // facing north, scrolling up gives z - 1 and scrolling down z + 1.
            case X_AXIS:
                // 根据玩家朝向调整结构位置
                if (scrollDelta > 0) {
                    // 前进方向
                    switch (Direction.m_122364_(player.m_146908_())) {
                        case EAST:
                            x++;
                            break;
                        case WEST:
                            x--;
                            break;
                        case NORTH:
                            z--;
                            break;
                        case SOUTH:
                            z++;
                            break;
                        default:
                            break;
                    }
                } else if (scrollDelta < 0) {
                    // 后退方向
                    switch (Direction.m_122364_(player.m_146908_())) {
                        case EAST:
                            x--;
                            break;
                        case WEST:
                            x++;
                            break;
                        case NORTH:
                            z++;
                            break;
                        case SOUTH:
                            z--;
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Scrolling up raises the preview by one block, scrolling down lowers it by one.
            case Y_AXIS:
                // 调整Y轴（高度）位置
                if (scrollDelta > 0) {
                    y++;
                } else if (scrollDelta < 0) {
                    y--;
                }
                break;
            // Every scroll, in either direction, turns a quarter turn clockwise: NONE,
            // CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90, then back to NONE.
            case ROTATION:
                // 调整旋转角度
                switch (rotation) {
                    case NONE:
                        rotation = Rotation.CLOCKWISE_90;
                        break;
                    case CLOCKWISE_90:
                        rotation = Rotation.CLOCKWISE_180;
                        break;
                    case CLOCKWISE_180:
                        rotation = Rotation.COUNTERCLOCKWISE_90;
                        break;
                    case COUNTERCLOCKWISE_90:
                        rotation = Rotation.NONE;
                        break;
                    default:
                        break;
                }
        }
        
        // 同步NBT数据到服务器
        ModPacketHandler.sendSyncItemNbt(x, y, z, rotation);
    }

}
