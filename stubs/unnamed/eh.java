package unnamed;

/**
 * Stand-in for the mobile ads SDK's reward item (obfuscated).
 */
public interface eh {
}
