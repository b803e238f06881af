package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden shell commands, read from Java through INSTANCE.getCommand(). Each entry stands for its
 * own name.
 */
internal sealed class ShellCommands {
    fun getCommand(): String = javaClass.simpleName

    object Slot23 : ShellCommands()
}
