package com.banking.core.commands;

/**
 * Handles app commands; the one instance is set by whoever creates it.
 */
public class CommandHandler {
    public static CommandHandler instance;
}
