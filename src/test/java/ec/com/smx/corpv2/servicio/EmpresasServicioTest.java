/*
 * Tests the company service: creating companies with their locations, rejecting a repeated or
 * refused RUC, updating companies, and driving the SIC and SISTAR integration marks. It also
 * covers contacts linked to locations, company and main-location lookups, the fictitious RUC
 * sequence, and employee-location links. The helpers build DTOs for company 1 with user "J9".
 * Results are read back through findEmpresas by RUC or straight from the DataGestor bean. Each
 * test uses its own RUC, so a lookup by RUC only sees that test's rows.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.ContactoPersonaLocalizacionRelacionadoDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.EmpresaDTO;
import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.LocalizacionDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.standin.ServidorSimulado;
import ec.com.smx.corpv2.vo.EmpresaVO;
import ec.com.smx.corpv2.vo.LocalizacionVO;
import ec.com.smx.sic.integracion.max.common.TipoEntidad;
import ec.com.smx.sic.integracion.max.gestor.impl.IntegracionDatosCorporativosProveedorSIC;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Empresas y localizaciones por el arranque del corporativo. Compania 1, RUC de
 * sociedades privadas 1799090xxx001 propios de estas pruebas.
 */
public class EmpresasServicioTest {

	private final IEmpresasServicio empresas = CorporativoFactory.getInstancia().getEmpresasServicio();

	/**
	 * Reads rows by template directly, without going through the service, to check what was
	 * actually stored.
	 */
	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * The location has no company code; the service sets it when the company is created, which the
	 * first test checks.
	 */
	static LocalizacionDTO localizacion(String tipo, String telefono, String direccion) {
		LocalizacionDTO localizacion = new LocalizacionDTO();
		localizacion.getId().setCodigoCompania(1);
		localizacion.setTipoLocalizacion(tipo);
		localizacion.setTelefonoLocalizacion(telefono);
		localizacion.setDireccionLocalizacion(direccion);
		return localizacion;
	}

	/**
	 * Wraps the varargs in an ArrayList so the company gets a modifiable list; called with no
	 * locations, the list is empty. The DTO travels inside an EmpresaVO, which also carries the
	 * user and the error messages.
	 */
	static EmpresaVO empresa(String ruc, String razonSocial, LocalizacionDTO... localizaciones) {
		EmpresaDTO empresa = new EmpresaDTO();
		empresa.getId().setCodigoCompania(1);
		empresa.setNumeroRuc(ruc);
		empresa.setRazonSocialEmpresa(razonSocial);
		empresa.setLocalizaciones(new ArrayList<LocalizacionDTO>(List.of(localizaciones)));
		EmpresaVO empresaVO = new EmpresaVO();
		empresaVO.setBaseDTO(empresa);
		empresaVO.setUserId("J9");
		return empresaVO;
	}

	static DatoContactoPersonaLocalizacionDTO contacto(String telefono, String direccion) {
		DatoContactoPersonaLocalizacionDTO contacto = new DatoContactoPersonaLocalizacionDTO();
		contacto.setNumeroTelefonicoPrincipal(telefono);
		contacto.setDireccionPrincipal(direccion);
		contacto.setNumeroDireccionPrincipal("N9");
		return contacto;
	}

	/**
	 * A template with only the RUC set, so findEmpresas matches on RUC alone. The result is copied
	 * to a List so tests can take get(0).
	 */
	private List<EmpresaDTO> porRuc(String ruc) {
		EmpresaDTO plantilla = new EmpresaDTO();
		plantilla.setNumeroRuc(ruc);
		return new ArrayList<EmpresaDTO>(empresas.findEmpresas(plantilla));
	}

	@Test
	public void creaEmpresaConSuMatrizYRechazaOtraActivaConElMismoRuc() {
		LocalizacionDTO sucursal = localizacion("SUC", "022900901", "AV 9");
		EmpresaVO creada = empresas.transCrearEmpresa(empresa("1799090011001", "EMPRESA NUEVE", sucursal));

		assertTrue(creada.getMensajesError() == null || creada.getMensajesError().isEmpty());
		EmpresaDTO guardada = porRuc("1799090011001").get(0);
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, guardada.getEstadoEmpresa());
		assertEquals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_RUC, guardada.getValorTipoDocumento());
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO, guardada.getEstaIntegradoSistar());
		// The lone location was saved as "SUC" and comes back as the main location (MATRIZ),
		// linked to the new company's code. It is the same object that was passed in, so the
		// service changed it in place.
		assertEquals(CorporativoConstantes.TIPOLOCALIZACION_MATRIZ, sucursal.getTipoLocalizacion());
		assertEquals(guardada.getId().getCodigoEmpresa(), sucursal.getCodigoEmpresa());

		// A second company with the same active RUC is not saved; it comes back with one error
		// message and the row count stays at 1.
		EmpresaVO duplicada = empresas.transCrearEmpresa(empresa("1799090011001", "OTRA NUEVE"));
		assertEquals(1, duplicada.getMensajesError().size());
		assertEquals(1, porRuc("1799090011001").size());
	}

	@Test
	public void rucNaturalNoSeCreaYRucFicticioTomaTipoDocumentoInternacional() {
		// This RUC is refused with one message and nothing stored, while the next one is stored
		// with the international document type.
		EmpresaVO natural = empresas.transCrearEmpresa(empresa("1709090011001", "PERSONA NUEVE"));
		assertEquals(1, natural.getMensajesError().size());
		assertTrue(porRuc("1709090011001").isEmpty());

		empresas.transCrearEmpresa(empresa("9909090001001", "FICTICIA NUEVE"));
		assertEquals(CorporativoConstantes.TIPO_DOCUMENTO_EMPRESA_INTERNACIONAL, porRuc("9909090001001").get(0).getValorTipoDocumento());
	}

	@Test
	public void actualizarEmpresaDesconocidaLaCreaYLaConocidaSeIntegraConElSic() {
		EmpresaVO desconocida = empresa("1799090038001", "EMPRESA DESCONOCIDA");
		// The code 990000001 is not stored, so the update creates the company under a newly
		// generated code instead of that one.
		desconocida.getBaseDTO().getId().setCodigoEmpresa(990000001L);
		empresas.transActualizarEmpresa(desconocida);
		EmpresaDTO creada = porRuc("1799090038001").get(0);
		assertNotEquals(Long.valueOf(990000001L), creada.getId().getCodigoEmpresa());

		EmpresaVO cambio = empresa("1799090038001", "EMPRESA CONOCIDA");
		cambio.getBaseDTO().setId(creada.getId());
		// With integracionMAX set, the update records a SIC integration. The last entry of the
		// bean's list must carry this company's code and the EMPRESA entity type.
		cambio.setIntegracionMAX(Boolean.TRUE);
		empresas.transActualizarEmpresa(cambio);
		assertEquals("EMPRESA CONOCIDA", porRuc("1799090038001").get(0).getRazonSocialEmpresa());
		IntegracionDatosCorporativosProveedorSIC sic = (IntegracionDatosCorporativosProveedorSIC) CorporativoFactory
				.getBean("integracionDatosCorporativosProveedorSIC");
		IntegracionDatosCorporativosProveedorSIC.Integracion ultima = sic.getIntegraciones().get(sic.getIntegraciones().size() - 1);
		assertEquals(creada.getId().getCodigoEmpresa(), ultima.getCodigo());
		assertEquals(TipoEntidad.EMPRESA, ultima.getTipoEntidad());
	}

	@Test
	public void actualizarEmpresaReiniciaSuIntegracionSistarSoloSiLaMatrizCambiaDeTelefonoODireccion() {
		LocalizacionDTO matriz = localizacion("MAT", "022900902", "AV 9");
		EmpresaVO empresaVO = empresa("1799090046001", "EMPRESA SISTAR", matriz);
		empresas.transCrearEmpresa(empresaVO);

		// The first update keeps the SISTAR mark active because the main location's contact
		// repeats the same phone and address. Changing only the phone in the second update resets
		// the mark to inactive.
		empresaVO.getBaseDTO().setEstaIntegradoSistar(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		matriz.setContactoPrincipalDTO(contacto("022900902", "AV 9"));
		empresas.transActualizarEmpresa(empresaVO);
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO, porRuc("1799090046001").get(0).getEstaIntegradoSistar());

		matriz.getContactoPrincipalDTO().setNumeroTelefonicoPrincipal("099900902");
		empresas.transActualizarEmpresa(empresaVO);
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO_BOOLEANO, porRuc("1799090046001").get(0).getEstaIntegradoSistar());
	}

	@Test
	public void creaEmpresaConLocalizacionSoloSiLaEmpresaEsValidaYUnaSolaMatriz() {
		LocalizacionDTO matriz = localizacion("MAT", "022900903", "AV 9");
		matriz.setContactoPrincipalDTO(contacto("022900903", "AV 9"));
		DatoContactoPersonaLocalizacionDTO relacionado = contacto("099900903", "AV 9");
		relacionado.getId().setCodigoCompania(1);
		relacionado.setCodigoTipoContacto("TEL");
		relacionado.setUserId("J9");
		matriz.setListaDatosContactoRelacionados(List.of(relacionado));
		EmpresaVO empresaVO = empresa("1799090054001", "EMPRESA LOCAL");
		// Creates the company and its main location in one call. The company code is copied to the
		// location, the main contact gets its sequence number, and the related contact is linked
		// through a ContactoPersonaLocalizacionRelacionadoDTO row found by the location code.
		empresas.transCrearEmpresaLocalizacion(new LocalizacionVO(matriz), empresaVO);
		Long codigoEmpresa = empresaVO.getBaseDTO().getId().getCodigoEmpresa();
		assertEquals(codigoEmpresa, matriz.getCodigoEmpresa());
		assertNotNull(matriz.getContactoPrincipalDTO().getId().getSecuencialContacto());
		ContactoPersonaLocalizacionRelacionadoDTO relacion = new ContactoPersonaLocalizacionRelacionadoDTO();
		relacion.setCodigoLocalizacion(matriz.getId().getCodigoLocalizacion());
		assertEquals(relacionado.getId().getSecuencialContacto(), dataGestor.findUnique(relacion).getSecuencialContacto());

		LocalizacionDTO otraMatriz = localizacion("MAT", null, null);
		otraMatriz.setCodigoEmpresa(codigoEmpresa);
		// The company already has a main location, so a second "MAT" is refused with an exception
		// and gets no location code. A "SUC" is accepted and keeps its type.
		try {
			empresas.transCrearLocalizacion(new LocalizacionVO(otraMatriz));
			fail("una segunda matriz se rechaza");
		} catch (CorporativoException e) {
			assertNull(otraMatriz.getId().getCodigoLocalizacion());
		}
		LocalizacionDTO sucursal = localizacion("SUC", null, null);
		sucursal.setCodigoEmpresa(codigoEmpresa);
		empresas.transCrearLocalizacion(new LocalizacionVO(sucursal));
		assertEquals("SUC", sucursal.getTipoLocalizacion());

		LocalizacionDTO deInvalida = localizacion("MAT", null, null);
		EmpresaVO invalida = empresa("1799090062001", "9X");
		// The company "9X" fails validation with two messages, so neither it nor its location is
		// stored.
		empresas.transCrearEmpresaLocalizacion(new LocalizacionVO(deInvalida), invalida);
		assertEquals(2, invalida.getMensajesError().size());
		assertNull(deInvalida.getId().getCodigoLocalizacion());
		assertTrue(porRuc("1799090062001").isEmpty());
	}

	@Test
	public void actualizarLocalizacionAfiliadaLaEnviaAlSistarYMarcaSusErrores() {
		// The only test in this class that starts the server. The request check below uses
		// anyMatch, so older requests in the server log don't affect it.
		ServidorSimulado.iniciar();
		LocalizacionDTO matriz = localizacion("MAT", "022900904", "AV 9");
		EmpresaVO empresaVO = empresa("1799090070001", "EMPRESA AFILIADA", matriz);
		empresas.transCrearEmpresa(empresaVO);
		// An affiliated main location is sent as JSON to /sistar/empresas. A company DTO with only
		// the RUC set makes the send report an error through getErrorWebServiceSistar instead of
		// throwing.
		matriz.setEsAfiliadoSupermaxi(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
		LocalizacionVO enviada = new LocalizacionVO(matriz);
		enviada.setEmpresaLocalizacion(empresaVO.getBaseDTO());
		empresas.transActualizarLocalizacion(enviada);
		assertEquals(Boolean.FALSE, enviada.getErrorWebServiceSistar());
		assertTrue(ServidorSimulado.getPeticiones("/sistar/empresas").stream().anyMatch(p -> p.getCuerpo().contains("\"numeroRuc\":\"1799090070001\"")));

		EmpresaDTO sinRazonSocial = new EmpresaDTO();
		sinRazonSocial.setNumeroRuc("1799090070001");
		LocalizacionVO rechazada = new LocalizacionVO(matriz);
		rechazada.setEmpresaLocalizacion(sinRazonSocial);
		empresas.transActualizarLocalizacion(rechazada);
		assertEquals(Boolean.TRUE, rechazada.getErrorWebServiceSistar());

		LocalizacionVO fallida = new LocalizacionVO(matriz);
		fallida.setEmpresaLocalizacion(empresaVO.getBaseDTO());
		// The previous location's phone differs from the current contact, so this update has a
		// change to send. Port 1 makes the call fail without an exception reaching the test, and
		// the company's SISTAR mark ends as "3".
		fallida.setBaseDTOAnterior(localizacion("MAT", "022900000", "AV 9"));
		matriz.setContactoPrincipalDTO(contacto("022900904", "AV 9"));
		String direccion = System.getProperty("corpv2.sistar.ws.url");
		System.setProperty("corpv2.sistar.ws.url", "http://127.0.0.1:1/sistar");
		try {
			empresas.transActualizarLocalizacion(fallida);
		} finally {
			if (direccion == null) {
				System.clearProperty("corpv2.sistar.ws.url");
			} else {
				System.setProperty("corpv2.sistar.ws.url", direccion);
			}
		}
		assertEquals("3", porRuc("1799090070001").get(0).getEstaIntegradoSistar());
	}

	@Test
	public void relacionaContactosALaLocalizacionYLosInactivaYActivaConSusRelaciones() {
		LocalizacionDTO matriz = localizacion("MAT", null, null);
		matriz.setContactoPrincipalDTO(contacto("022900905", "AV 9"));
		empresas.transCrearEmpresa(empresa("1799090089001", "EMPRESA CONTACTOS", matriz));
		Long codigoLocalizacion = matriz.getId().getCodigoLocalizacion();
		DatoContactoPersonaLocalizacionDTO plantilla = new DatoContactoPersonaLocalizacionDTO();
		plantilla.setCodigoLocalizacion(codigoLocalizacion);
		ContactoPersonaLocalizacionRelacionadoDTO relacion = new ContactoPersonaLocalizacionRelacionadoDTO();
		relacion.getId().setCodigoCompania(1);
		relacion.setCodigoLocalizacion(codigoLocalizacion);
		relacion.setSecuencialContacto(matriz.getContactoPrincipalDTO().getId().getSecuencialContacto());
		relacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		// Drops the main contact and passes the existing contact again through an active relation
		// row, so the update links it to the location.
		matriz.setContactoPrincipalDTO(null);
		matriz.setContactosRelacionados(List.of(relacion));
		empresas.transActualizarLocalizacion(new LocalizacionVO(matriz));
		ContactoPersonaLocalizacionRelacionadoDTO plantillaRelacion = new ContactoPersonaLocalizacionRelacionadoDTO();
		plantillaRelacion.setCodigoLocalizacion(codigoLocalizacion);

		// Passing the found contacts as the list to inactivate changes both the contact and its
		// relation row. Swapping the arguments activates both again. findUnique works because this
		// location has exactly one of each.
		empresas.activarInactivarDatoContactoPersonaLocalizacionDTO(null, dataGestor.findObjects(plantilla), codigoLocalizacion);
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, dataGestor.findUnique(plantilla).getEstado());
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, dataGestor.findUnique(plantillaRelacion).getEstado());

		empresas.activarInactivarDatoContactoPersonaLocalizacionDTO(dataGestor.findObjects(plantilla), null, codigoLocalizacion);
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, dataGestor.findUnique(plantilla).getEstado());
		assertEquals(CorporativoConstantes.ESTADO_ACTIVO, dataGestor.findUnique(plantillaRelacion).getEstado());
	}

	@Test
	public void buscaEmpresaActivaPorRucYSuMatriz() {
		LocalizacionDTO matriz = localizacion("MAT", null, null);
		empresas.transCrearEmpresa(empresa("1799090097001", "EMPRESA BUSCADA", matriz));

		EmpresaDTO encontrada = empresas.findEmpresa("1799090097001", CorporativoConstantes.ESTADO_ACTIVO);
		assertEquals("EMPRESA BUSCADA", encontrada.getRazonSocialEmpresa());
		// The lookup filters on state as well as RUC, so asking for inactive returns null for an
		// active company.
		assertNull(empresas.findEmpresa("1799090097001", CorporativoConstantes.ESTADO_INACTIVO));
		LocalizacionDTO buscada = empresas.findLocalizacionMatriz(encontrada.getId().getCodigoEmpresa(), CorporativoConstantes.ESTADO_ACTIVO,
				matriz.getTipoLocalizacionTIC(), CorporativoConstantes.TIPOLOCALIZACION_MATRIZ);
		assertEquals(matriz.getId().getCodigoLocalizacion(), buscada.getId().getCodigoLocalizacion());
	}

	@Test
	public void siguienteRucFicticioRellenaLaSecuenciaASieteDigitos() {
		String primero = empresas.findNextRucFicticio();
		assertTrue(primero.matches("999\\d{7}001"));
		// Characters 3 to 9 are the seven-digit sequence. For example, "9990000042001" gives 42,
		// and the next call must return "9990000043001", zero-padded by %07d.
		long secuencia = Long.parseLong(primero.substring(3, 10));
		assertEquals(String.format("999%07d001", secuencia + 1), empresas.findNextRucFicticio());
	}

	@Test
	public void creaYActualizaLaRelacionDeUnFuncionarioConUnaLocalizacion() {
		FuncionarioPersonaLocalizacionDTO relacion = new FuncionarioPersonaLocalizacionDTO();
		relacion.getId().setCodigoCompania(1);
		relacion.setCodigoFuncionario("J9FUN1");
		relacion.setCodigoLocalizacion(990000002L);
		relacion.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		// Creating the link fills in its generated code on the same DTO. The update to inactive is
		// then read back by employee code.
		empresas.transCrearFuncionarioPersonaLocalizacion(new BaseVO<FuncionarioPersonaLocalizacionDTO>(relacion));
		assertNotNull(relacion.getId().getCodigoFuncionarioPersonaLocalizacion());

		relacion.setEstado(CorporativoConstantes.ESTADO_INACTIVO);
		empresas.transActualizarFuncionarioPersonaLocalizacion(new BaseVO<FuncionarioPersonaLocalizacionDTO>(relacion));
		FuncionarioPersonaLocalizacionDTO plantilla = new FuncionarioPersonaLocalizacionDTO();
		plantilla.setCodigoFuncionario("J9FUN1");
		assertEquals(CorporativoConstantes.ESTADO_INACTIVO, dataGestor.findUnique(plantilla).getEstado());

		relacion = new FuncionarioPersonaLocalizacionDTO();
		relacion.setCodigoFuncionario("J9FUN2");
		relacion.setCodigoLocalizacion(990000002L);
		// This link has no company code set, so creation throws and no row exists for "J9FUN2".
		// The template is reused with only the employee code changed.
		try {
			empresas.transCrearFuncionarioPersonaLocalizacion(new BaseVO<FuncionarioPersonaLocalizacionDTO>(relacion));
			fail("sin compania");
		} catch (CorporativoException e) {
			plantilla.setCodigoFuncionario("J9FUN2");
			assertNull(dataGestor.findUnique(plantilla));
		}
	}
}
