/*
 * Tests the login lookup by user name, building the user, clerk, areas and area assignments
 * through the static helpers of FuncionariosServicioTest. The lookup must return the clerk code,
 * the default area with its name, and the stored raw password. It must return null for an unknown
 * user and throw CorporativoException once the clerk has two default areas.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.LoginViewDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import org.junit.Test;

/**
 * Datos de ingreso por nombre de usuario. Datos propios: compania 1010, codigos J10L.
 */
public class LoginServicioTest {

	private final ILoginServicio login = CorporativoFactory.getInstancia().getLoginServicio();

	@Test
	public void datosDeIngresoConLaClaveGuardadaYSuAreaPorDefecto() {
		UserDto usuario = FuncionariosServicioTest.usuario("j10ingreso", "INT", "Ingreso.1");
		FuncionarioDTO funcionario = FuncionariosServicioTest.funcionario("J10L1");
		funcionario.setUsuarioFuncionario(usuario.getUserId());
		FuncionariosServicioTest.crear(funcionario);
		FuncionariosServicioTest.area(10901, null, null);
		// Two areas are created so that a second default can be set at the end of the test.
		FuncionariosServicioTest.area(10902, null, null);
		FuncionarioAreaTrabajoDTO porDefecto = FuncionariosServicioTest.asignarArea("J10L1", 10901);
		porDefecto.setEsPorDefecto(Boolean.TRUE);
		// The default flag is written through DataGestor before the lookup, so the lookup reads it
		// from the stored assignment.
		FuncionariosServicioTest.dataGestor().update(porDefecto);
		FuncionarioAreaTrabajoDTO otra = FuncionariosServicioTest.asignarArea("J10L1", 10902);

		LoginViewDTO ingreso = login.findUserByUserNamePassword("j10ingreso");
		assertEquals(usuario.getUserId(), ingreso.getUserId());
		assertEquals("J10L1", ingreso.getClerkId());
		assertEquals(Integer.valueOf(10901), ingreso.getAreaId());
		assertEquals("AREA 10901", ingreso.getAreaName());
		assertEquals(usuario.getUserRawPassword(), ingreso.getPassword());
		// An unknown user name gives null, not an exception.
		assertNull(login.findUserByUserNamePassword("j10nadie"));

		// Flagging the second assignment as default as well leaves two defaults, which the same
		// lookup must now refuse.
		otra.setEsPorDefecto(Boolean.TRUE);
		FuncionariosServicioTest.dataGestor().update(otra);
		assertThrows(CorporativoException.class, () -> login.findUserByUserNamePassword("j10ingreso"));
	}
}
