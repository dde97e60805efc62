/*
 * Declares an empty public class, with no fields or methods, in the institution packet package.
 */
package com.lanvizo.artedu.packet.institution;

public class InstitutionPacket {
}
