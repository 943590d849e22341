package command;

/** Stands in for the game host: its command table, which the stand-in's fighting does not read. */
public class CommandTable {
}
