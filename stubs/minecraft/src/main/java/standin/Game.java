// Stand-in for the running game: one single-player world with a server and a client level over the
// same blocks and entities, a server player and a local player over the same inventory, the tick,
// the frame, and player input as the game turns mouse and keyboard into calls.
package standin;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class Game {
    private static Game instance;
    public final Minecraft mc = Minecraft.m_91087_();
    public final Level.World world = new Level.World();
    public final ServerLevel serverLevel = new ServerLevel(world);
    public final ClientLevel clientLevel = new ClientLevel(world);
    private final Player.Shared shared = new Player.Shared();
    public final net.minecraft.server.level.ServerPlayer serverPlayer = new net.minecraft.server.level.ServerPlayer(serverLevel, shared);
    public final LocalPlayer player = new LocalPlayer(clientLevel, shared);
    public double mouseX, mouseY;

    private Game() {
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = player;
        mc.setSingleplayerServerPlayer(serverPlayer);
        reset();
    }

    /** Boots the game once per JVM with the mods on the class path; the game folder is given here. */
    public static synchronized Game boot(Path gameDir) {
        if (instance == null) {
            FMLPaths.setGameDir(gameDir);
            RenderSystem.initRenderThread();
            try {
                ModLoader.load();
            } catch (Exception e) {
                throw new IllegalStateException("Loading the mods failed", e);
            }
            instance = new Game();
        }
        return instance;
    }

    /** An empty world: no blocks, entities, items, messages or screen; the player stands at 0.5 64 0.5 facing north. */
    public Game reset() {
        mc.m_91152_(null);
        world.blocks.clear();
        world.entities.clear();
        world.sounds.clear();
        shared.messages.clear();
        shared.inventory.f_35974_.replaceAll(s -> ItemStack.f_41583_);
        shared.inventory.f_35977_ = 0;
        shared.creative = false;
        serverPlayer.f_36096_ = serverPlayer.f_36095_;
        player.f_36096_ = player.f_36095_;
        InputConstants.HELD.clear();
        sneak(false);
        moveTo(0.5, 64, 0.5);
        face(Direction.NORTH);
        mc.f_91077_ = BlockHitResult.m_82426_(player.m_20182_(), Direction.UP, player.m_20183_());
        Frame.begin();
        return this;
    }

    /** What loaded: each mod, its items, blocks and menu types, and the channels' messages. */
    public String loaded() {
        StringBuilder sb = new StringBuilder();
        for (ModLoader.LoadedMod m : ModLoader.mods()) {
            sb.append("mod ").append(m.modId()).append('\n');
            for (String kind : new String[]{"item", "block", "menu", "creative_mode_tab"}) {
                ForgeRegistry<?> r = ForgeRegistry.byName(new ResourceLocation("minecraft", kind));
                r.getEntries().keySet().stream().filter(k -> k.m_135827_().equals(m.modId())).forEach(k -> sb.append("  ").append(kind).append(' ').append(k).append('\n'));
            }
        }
        for (SimpleChannel c : SimpleChannel.all()) {
            sb.append("channel ").append(c.getName()).append(" protocol ").append(c.getVersion()).append('\n');
            c.describeMessages().forEach(d -> sb.append("  message ").append(d).append('\n'));
        }
        return sb.toString();
    }

    // --- the world

    public void setBlock(int x, int y, int z, Block block) {
        serverLevel.m_46597_(new BlockPos(x, y, z), block.m_49966_());
    }

    public void setBlock(int x, int y, int z, BlockState state) {
        serverLevel.m_46597_(new BlockPos(x, y, z), state);
    }

    public BlockState block(int x, int y, int z) {
        return serverLevel.m_8055_(new BlockPos(x, y, z));
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(serverLevel);
        e.m_6034_(x, y, z);
        serverLevel.m_7967_(e);
        return e;
    }

    public List<Entity> entities() {
        return world.entities;
    }

    public List<String> sounds() {
        return world.sounds;
    }

    // --- the player

    /** Puts the stack in the selected hotbar slot. */
    public ItemStack hold(ItemStack stack) {
        shared.inventory.f_35974_.set(shared.inventory.f_35977_, stack);
        return stack;
    }

    public ItemStack hold(ItemLike item) {
        return hold(new ItemStack(item));
    }

    public ItemStack held() {
        return player.m_21205_();
    }

    /** Picks a hotbar slot, as the number keys do. */
    public void select(int slot) {
        shared.inventory.f_35977_ = slot;
    }

    public List<ItemStack> inventory() {
        return shared.inventory.f_35974_;
    }

    public void creative(boolean on) {
        shared.creative = on;
    }

    public void sneak(boolean down) {
        serverPlayer.m_20260_(down);
        player.m_20260_(down);
    }

    public void face(Direction d) {
        float yaw = switch (d) {
            case SOUTH -> 0;
            case WEST -> 90;
            case EAST -> 270;
            default -> 180;
        };
        serverPlayer.m_146922_(yaw);
        player.m_146922_(yaw);
    }

    public void moveTo(double x, double y, double z) {
        serverPlayer.m_6034_(x, y, z);
        player.m_6034_(x, y, z);
    }

    /** Looks at a block: the game's hit result that a selection box follows. */
    public void lookAt(int x, int y, int z) {
        mc.f_91077_ = new BlockHitResult(Vec3.m_82512_(new BlockPos(x, y, z)), Direction.UP, new BlockPos(x, y, z), false);
    }

    public List<Component> messages() {
        return shared.messages;
    }

    public String lastMessage() {
        return shared.messages.isEmpty() ? null : shared.messages.get(shared.messages.size() - 1).getString();
    }

    /** The tooltip lines of a stack, its name first. */
    public List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41786_());
        stack.m_41720_().m_7373_(stack, clientLevel, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    /** Right click on a block's face: the block's own use first (not while sneaking with an item), then the held item's; client side, then server side. */
    public InteractionResult useOn(int x, int y, int z, Direction face) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5), face, pos, false);
        mc.f_91077_ = hit;
        InteractionResult result = InteractionResult.PASS;
        for (Player p : new Player[]{player, serverPlayer}) {
            Level level = p.m_9236_();
            BlockState state = level.m_8055_(pos);
            ItemStack stack = p.m_21205_();
            result = InteractionResult.PASS;
            if (!(p.m_6144_() && !stack.m_41619_())) result = state.m_60734_().m_6227_(state, level, pos, p, InteractionHand.MAIN_HAND, hit);
            if (!result.m_19077_() && !stack.m_41619_()) {
                result = stack.m_41720_().m_6225_(new UseOnContext(p, InteractionHand.MAIN_HAND, hit));
                if (result == InteractionResult.PASS) result = stack.m_41720_().m_7203_(level, p, InteractionHand.MAIN_HAND).m_19089_();
            }
        }
        return result;
    }

    public InteractionResult useOn(int x, int y, int z) {
        return useOn(x, y, z, Direction.UP);
    }

    /** Right click in the air with the held item: client side, then server side. */
    public InteractionResult useInAir() {
        mc.f_91077_ = BlockHitResult.m_82426_(player.m_20182_(), Direction.UP, player.m_20183_());
        InteractionResult result = InteractionResult.PASS;
        for (Player p : new Player[]{player, serverPlayer}) {
            ItemStack stack = p.m_21205_();
            if (!stack.m_41619_()) result = stack.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND).m_19089_();
        }
        return result;
    }

    public void holdKey(int key) {
        InputConstants.HELD.add(key);
    }

    public void releaseKey(int key) {
        InputConstants.HELD.remove(key);
    }

    /** The mouse wheel: the open screen takes it; else the event is posted and, unless cancelled, the hotbar moves. */
    public boolean scroll(double delta) {
        if (mc.f_91080_ != null) return mc.f_91080_.m_6050_(mouseX, mouseY, delta);
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta))) return true;
        shared.inventory.f_35977_ = Math.floorMod(shared.inventory.f_35977_ - (int) Math.signum(delta), 9);
        return false;
    }

    // --- the open screen

    public Screen screen() {
        return mc.f_91080_;
    }

    private Screen open() {
        if (mc.f_91080_ == null) throw new IllegalStateException("No screen is open");
        return mc.f_91080_;
    }

    public boolean click(double x, double y) {
        return click(x, y, 0);
    }

    public boolean click(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        return open().m_6375_(x, y, button);
    }

    public boolean drag(double x, double y, int button) {
        double dx = x - mouseX, dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        return open().m_7979_(x, y, button, dx, dy);
    }

    public boolean release(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        return open().m_6348_(x, y, button);
    }

    /** Each letter or digit is its key pressed (its GLFW code), then the character typed to the screen still open. */
    public void type(String text) {
        for (char c : text.toCharArray()) {
            if (c < 128 && Character.isLetterOrDigit(c)) open().m_7933_(Character.toUpperCase(c), 0, 0);
            if (mc.f_91080_ != null) mc.f_91080_.m_5534_(c, 0);
        }
    }

    public boolean press(int key) {
        return open().m_7933_(key, 0, 0);
    }

    // --- time

    /** One game tick (server and player ticks, both phases) and then one frame. */
    public Frame tick() {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, serverPlayer));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
        }
        if (mc.f_91080_ != null) mc.f_91080_.m_86600_();
        return frame();
    }

    public Frame tick(int n) {
        Frame f = null;
        for (int i = 0; i < n; i++) f = tick();
        return f;
    }

    /** One frame: the level stage, the HUD and the open screen, recorded. */
    public Frame frame() {
        Frame f = Frame.begin();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack()));
        GuiGraphics g = new GuiGraphics(mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent(g));
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(g, (int) mouseX, (int) mouseY, 0);
        return f;
    }

    /** The contents of a creative tab, as the game builds them. */
    public List<ItemStack> creativeTab(String id) {
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.byName(new ResourceLocation("minecraft", "creative_mode_tab"));
        return tabs.getValue(new ResourceLocation(id)).m_260957_();
    }

    public static ItemStack stack(String itemId) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId)));
    }

    /** Opens a mod's config screen as the mod list's Config button does, over the screen open now. */
    public Screen openConfigScreen(String modId) {
        mc.m_91152_(MinecraftForge.configScreen(modId).apply(mc.f_91080_));
        return mc.f_91080_;
    }
}
