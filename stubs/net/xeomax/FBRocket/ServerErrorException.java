// Stand-in for the FBRocket Facebook library's error from the Facebook server.
package net.xeomax.FBRocket;

public class ServerErrorException extends Exception {
}
