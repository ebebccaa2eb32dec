package com.drameto.star.prefab.event;

import net.minecraft.server.level.ServerLevel;

/**
 * 结构破坏回调接口
 * 用于在结构批量销毁操作完成后执行特定代码
 */
@FunctionalInterface
public interface IBlockDestructionCallback {
    /**
     * 当结构销毁操作完成后调用
     * @param serverWorld 执行销毁的服务器世界
     */
    void onDestructionComplete(ServerLevel serverWorld);
}
