package client;

/**
 * Marks a network client whose requests are known by their API tag (the tag that CountCache
 * checks before a reply is handed on).
 */
public interface ClientTag {
}
