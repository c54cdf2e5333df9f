package me.ug88.vanishX;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StartTest extends HostTest {

    @Test
    void startsAndRunsTheCommand() {
        var op = server.join("Admin", true);
        var steve = server.join("Steve", false);
        assertTrue(steve.canSee(op));
        server.typeCommand(op, "/v");
        assertFalse(steve.canSee(op));
    }
}
