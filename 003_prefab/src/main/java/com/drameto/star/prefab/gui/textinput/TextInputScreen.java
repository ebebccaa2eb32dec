package com.drameto.star.prefab.gui.textinput;

import com.drameto.star.prefab.network.ModPacketHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link TextInputMenu} 容器的客户端 UI。
 * <p>
 * 设计原则：
 * <ul>
 *   <li>逻辑转发：用户的输入最终通过 {@link ModPacketHandler} 转发给服务器</li>
 * </ul>
 * </p>
 */
public class TextInputScreen extends AbstractContainerScreen<TextInputMenu> {
    // 日志记录器 (仅限客户端)
    private static final Logger LOGGER = LoggerFactory.getLogger(TextInputScreen.class);
    // 界面背景纹理。
    private static final ResourceLocation TEXTURE = ResourceLocation.parse("textures/gui/demo_background.png");

    // 输入框控件。
    private EditBox textBox;

    // 界面的标题。
    private final Component screenTitle;

    /**
     * 屏幕构造函数。
     *
     * @param menu            与此屏幕关联的菜单实例。
     * @param playerInventory 玩家的物品栏。
     * @param title           屏幕的标题。
     */
    public TextInputScreen(TextInputMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.screenTitle = title;

        // 设置屏幕尺寸
        this.f_97726_ = 200; // 增加宽度给输入框
        // Everything in init and in the background is laid out from this 200 × 100 size.
        this.f_97727_ = 100; // 设置高度
    }

    /**
     * 初始化界面中的所有控件 (按钮、输入框等)。
     * 在屏幕首次打开或窗口尺寸改变时被调用。
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        // 在窗口中居中显示标题
        this.f_97728_ = this.f_97726_ / 2 - this.f_96547_.m_92852_(this.screenTitle) / 2;
        // For a title 60 px wide: 200 / 2 - 60 / 2 = 70.
        this.f_97729_ = 5;

        // 计算界面左上角坐标，使界面在窗口中居中
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        // Integer division; for a window 480 wide the left edge is (480 - 200) / 2 = 140.
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

        // 添加文本输入框，让用户可以输入文本
        this.textBox = new EditBox(this.f_96547_, this.f_97735_ + 10, this.f_97736_ + 30, this.f_97726_ - 20, 20, Component.m_237119_());

        // 设置用户可以在文本框中输入多少个字符
        this.textBox.m_94199_(256);                                     // 最大字符数
        // 设置文本框的默认值
        this.textBox.m_94144_(this.f_97732_.getInitialText().getString());
        // 使用 lambda 注册一个输入监听器
        // 当用户在文本框中打字时，会触发 onTextBoxChanged(...) 方法
        this.textBox.m_94151_(this::onTextBoxChanged);

        // Registered as a child so the box receives mouse input and focus.
        m_142416_(this.textBox);

        // 设置光标默认选中此文本框
        m_264313_(this.textBox);

        // 添加按钮 (例如：完成按钮)，让用户可以提交结果
        this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> {
            // The box is read before the screen closes. It holds at most 256 characters, and an
            // empty box is sent as an empty string.
            sendTextToServer(this.textBox.m_94155_()); // 提交文本到服务器
            this.m_7379_();                           // 关闭界面
        }).m_252987_(this.f_97735_ + this.f_97726_ / 2 - 40, this.f_97736_ + this.f_97727_ - 25, 80, 20).m_253136_());
    }

    /**
     * Typed text is not acted on while editing; it is only read when the button is pressed.
     */
    private void onTextBoxChanged(String s) {
    }

    /**
     * 发送文本到服务器。
     */
    private void sendTextToServer(String s) {
        ModPacketHandler.sendTextInput(s); // 使用统一管理的 ModPacketHandler 发送
    }

    /**
     * 绘制屏幕的背景层。
     * <p>
     * 此方法在标准的 GUI 渲染管线中，会在 Mojang 的标题文本和物品等前景元素 <i>之前</i> 被调用。
     * 这是绑定和绘制您的背景纹理的正确位置。
     * </p>
     *
     * @param guiGraphics  GUI 渲染上下文。
     * @param partialTicks 部分刻，用于帧间插值。
     * @param mouseX       当前鼠标的 X 坐标。
     * @param mouseY       当前鼠标的 Y 坐标。
     */
    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        //计算 GUI 渲染在屏幕中央的正确坐标。
        final int x = (this.f_96543_ - this.f_97726_) / 2;
        // Must use the same formula as init, or the texture and the widgets drift apart.
        final int y = (this.f_96544_ - this.f_97727_) / 2;

        // 将背景纹理绘制到屏幕上。
        guiGraphics.m_280260_(TEXTURE, x, y, this.f_97726_, this.f_97727_, 4, 248, 166, 0, 0);
    }

    /**
     * 渲染屏幕标签（例如屏幕标题）。
     * <p>
     * 由 Mojang 命名为“labels"，此方法会在背景层之上绘制。
     * </p>
     *
     * @param guiGraphics GUI 渲染上下文。
     * @param mouseX      当前鼠标位置的 X 坐标。
     * @param mouseY      当前鼠标位置的 Y 坐标。
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 绘制标题
        guiGraphics.m_280614_(this.f_96547_, this.screenTitle, this.f_97728_, this.f_97729_, 0xFFFFFF, false);
    }

    /**
     * 渲染屏幕的主体层，包括所有控件。
     * <p>
     * 此方法是 <code>Screen</code> 类中主要的渲染场景入口。
     * </p>
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 渲染默认背景
        this.m_280273_(guiGraphics);

        // 渲染父类背景层 隐式调用
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

        // 渲染文本框
        this.textBox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The box sees keys first, and while it takes typing every key but Escape stays with it,
        // so letters such as the inventory key never reach the default handling, which would
        // close the screen.
        if (this.textBox.m_7933_(keyCode, scanCode, modifiers) || (keyCode != GLFW.GLFW_KEY_ESCAPE && this.textBox.m_94204_())) {
            return true;
        }
        // Escape closes the screen without sending anything, so the server callback does not run.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_(); // 关闭界面
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
