/*
 * One shared instance is created when the class loads and is reached through the static field.
 */
package com.banking.core.commands;

/**
 * Handles app commands; there is one instance.
 */
public class CommandHandler {
    public static CommandHandler instance = new CommandHandler();
}
