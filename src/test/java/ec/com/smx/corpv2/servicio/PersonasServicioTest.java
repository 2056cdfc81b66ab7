/*
 * Tests the persons service from CorporativoFactory against the real data store: registering and
 * updating persons, document lookups, field checks by level, comparison with registro civil rows
 * and birth-date updates. Each test builds its persons with cedulaNueva, so tests in one run do
 * not share a document number. Results are read back through the service or straight through the
 * dataGestor bean, which also seeds rows the service would refuse. The SISTAR test starts
 * ServidorSimulado first and then counts the recorded requests that carry its cedula.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.DocumentType;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.CuentaBancariaDTO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;
import ec.com.smx.corpv2.dto.FotoPersonaDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.RegistroPersonaDTO;
import ec.com.smx.corpv2.dto.ValidacionPersonaDTO;
import ec.com.smx.corpv2.dto.VistaDatosPersonaRegistroDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.standin.PeticionRecibida;
import ec.com.smx.corpv2.standin.ServidorSimulado;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.sic.integracion.max.gestor.impl.IntegracionDatosCorporativosProveedorSIC;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * Personas por el arranque del corporativo.
 */
public class PersonasServicioTest {

	/**
	 * Shared counter behind cedulaNueva. Seeding it from System.nanoTime modulo 50000 makes
	 * separate runs start from different values, so they are less likely to reuse numbers already
	 * stored.
	 */
	private static final AtomicInteger SECUENCIA = new AtomicInteger((int) (System.nanoTime() % 50000));

	private final IPersonasServicio personas = CorporativoFactory.getInstancia().getPersonasService();

	/**
	 * Reads rows by key or by example, and creates rows directly without the service's checks.
	 */
	private final DataGestor dataGestor = (DataGestor) CorporativoFactory.getBean("dataGestor");

	/**
	 * Una cedula valida nueva: provincia 08 y tercer digito 1, reservados a estas pruebas.
	 */
	static String cedulaNueva() {
		// Nine leading digits: the fixed prefix plus the counter padded to six digits, so counter
		// 1 gives 081000001.
		String nueve = String.format("081%06d", SECUENCIA.incrementAndGet());
		int suma = 0;
		for (int i = 0; i < 9; i++) {
			// Weights alternate 2,1,2,... from the first digit. A doubled digit above 9 has 9
			// taken off, so an 8 in an even position counts 16-9=7.
			int producto = (nueve.charAt(i) - '0') * (i % 2 == 0 ? 2 : 1);
			suma += producto > 9 ? producto - 9 : producto;
		}
		// The check digit brings the sum up to a multiple of ten. For 081000001 the weighted sum
		// is 0+8+2+0+0+0+0+0+2=12, giving (10-2)%10=8 and the cedula 0810000018. A sum already
		// ending in 0 yields 0 through the outer modulo.
		return nueve + (10 - suma % 10) % 10;
	}

	/**
	 * Smallest person the service accepts: document type CI, origin COR and userId PRUEBA8, which
	 * the tests later read back as the registering user.
	 */
	static PersonaDTO persona(String cedula, String nombre, String apellido) {
		PersonaDTO persona = new PersonaDTO();
		persona.setTipoDocumento("CI");
		persona.setNumeroDocumento(cedula);
		persona.setPrimerNombre(nombre);
		persona.setPrimerApellido(apellido);
		persona.setOrigenDato("COR");
		persona.setUserId("PRUEBA8");
		return persona;
	}

	/**
	 * Registers through the service and returns only the generated persona code, for tests that
	 * just need an existing person.
	 */
	static Long registrar(PersonaDTO persona) {
		return CorporativoFactory.getInstancia().getPersonasService().transRegistrarPersona(new PersonaVO(persona)).getBaseDTO().getId()
				.getCodigoPersona();
	}

	/**
	 * Reads the stored row by persona code, bypassing the service's own lookups.
	 */
	private PersonaDTO guardada(Long codigoPersona) {
		PersonaDTO plantilla = new PersonaDTO();
		plantilla.getId().setCodigoPersona(codigoPersona);
		return dataGestor.findUnique(plantilla);
	}

	@Test
	public void registraUnaPersonaNuevaConSuCodigoYValoresPorDefecto() {
		String cedula = cedulaNueva();
		PersonaDTO persona = persona(cedula, "JUAN", "PEREZ");
		persona.setSegundoApellido("GOMEZ");
		PersonaVO personaVO = personas.transRegistrarPersona(new PersonaVO(persona));

		assertFalse(personaVO.getHayMensajesErrores());
		PersonaDTO guardada = personas.findPersonaByDocumento(cedula, DocumentType.CEDULA);
		// The code carried back in the VO is the one stored under this cedula.
		assertEquals(personaVO.getBaseDTO().getId().getCodigoPersona(), guardada.getId().getCodigoPersona());
		// The full name is built as first surname, second surname, first name: PEREZ, GOMEZ, JUAN.
		assertEquals("PEREZ GOMEZ JUAN", guardada.getNombreCompleto());
		// Fields left unset come back as ND, 0 and 0, and the userId is stored as the registering
		// user.
		assertEquals("ND", guardada.getEstadoCivil());
		assertEquals("0", guardada.getValidacion());
		assertEquals("0", guardada.getEstaIntegradoSistar());
		assertEquals("PRUEBA8", guardada.getUsuarioRegistro());
	}

	@Test
	public void noRegistraDocumentosRepetidosNiInvalidos() {
		String cedula = cedulaNueva();
		// Both rows share one document and are written straight through dataGestor, outside the
		// service.
		for (int i = 0; i < 2; i++) {
			PersonaDTO repetida = persona(cedula, "LUIS", "MORA");
			repetida.setValidacion("0");
			dataGestor.create(repetida);
		}
		try {
			personas.transRegistrarPersona(new PersonaVO(persona(cedula, "LUIS", "MORA")));
			fail("Dos personas con el mismo documento");
		} catch (CorporativoException e) {
			// The failed registration leaves exactly the two seeded rows in place.
			assertEquals(2, personas.findPersonasFuncionarios("CI", cedula, "X").size());
		}

		// Changes only the check digit, wrapping 9 to 0, so 0810000018 becomes 0810000019 and the
		// check no longer holds.
		String invalida = cedula.substring(0, 9) + (cedula.charAt(9) == '9' ? '0' : (char) (cedula.charAt(9) + 1));
		try {
			personas.transRegistrarPersona(new PersonaVO(persona(invalida, "LUIS", "MORA")));
			fail("Cedula invalida");
		} catch (CorporativoException e) {
			// Nothing is stored for a rejected number.
			assertNull(personas.findPersonaByDocumentoHQL(invalida));
		}

		PersonaDTO sinOrigen = persona(cedulaNueva(), "LUIS", "MORA");
		sinOrigen.setOrigenDato("XYZ");
		// An unknown origin does not throw. It comes back as error messages on the VO, and the
		// person is not stored.
		PersonaVO personaVO = personas.transRegistrarPersona(new PersonaVO(sinOrigen));
		assertTrue(personaVO.getHayMensajesErrores());
		assertNull(personas.findPersonaByDocumentoHQL(sinOrigen.getNumeroDocumento()));
	}

	@Test
	public void actualizaLaPersonaYLaEnviaAlSistarYAlSicCuandoSeLoPide() {
		// Started before any registration, so the SISTAR requests below are recorded.
		ServidorSimulado.iniciar();
		String cedula = cedulaNueva();
		Long codigo = registrar(persona(cedula, "ANA", "TORRES"));
		PersonaDTO cambio = persona(cedula, "ANA", "TORRES");
		cambio.getId().setCodigoPersona(codigo);
		cambio.setSegundoApellido("LEON");
		cambio.setUserId("OTRO8");
		PersonaVO sinSistar = new PersonaVO(cambio);
		sinSistar.setLlamarWebServiceSistar("1");
		// Asking for SISTAR without the affiliate flag sends no request for this cedula.
		personas.transRegistrarPersona(sinSistar);
		assertEquals(0, enviadas(cedula));

		cambio.setEsAfiliadoSupermaxi("1");
		PersonaVO personaVO = new PersonaVO(cambio);
		personaVO.setLlamarWebServiceSistar("1");
		personaVO.setIntegracionMAX(Boolean.TRUE);
		// With the affiliate flag and integracionMAX set, one request carries the cedula and a SIC
		// integration entry is added.
		personas.transRegistrarPersona(personaVO);

		PersonaDTO guardada = guardada(codigo);
		assertEquals("TORRES LEON ANA", guardada.getNombreCompleto());
		// The update keeps the original registering user and stores the new userId as the
		// modifier.
		assertEquals("PRUEBA8", guardada.getUsuarioRegistro());
		assertEquals("OTRO8", guardada.getUsuarioModificacion());
		assertEquals(1, enviadas(cedula));
		IntegracionDatosCorporativosProveedorSIC sic = (IntegracionDatosCorporativosProveedorSIC) CorporativoFactory
				.getBean("integracionDatosCorporativosProveedorSIC");
		// The newest entry in the SIC integration list must refer to this person.
		assertEquals(codigo, sic.getIntegraciones().get(sic.getIntegraciones().size() - 1).getCodigo());
	}

	/**
	 * Counts the recorded /sistar/personas requests whose body contains the cedula. Each test uses
	 * a fresh cedula, so requests from other tests are not counted.
	 */
	private static int enviadas(String cedula) {
		int enviadas = 0;
		for (PeticionRecibida peticion : ServidorSimulado.getPeticiones("/sistar/personas")) {
			enviadas += peticion.getCuerpo().contains(cedula) ? 1 : 0;
		}
		return enviadas;
	}

	@Test
	public void registraFotoValidacionYCuentaBancaria() {
		String cedula = cedulaNueva();
		PersonaDTO persona = persona(cedula, "NINA", "PAZ");
		FotoPersonaDTO foto = new FotoPersonaDTO();
		foto.setDatoImagen(new byte[] {1, 2, 3});
		foto.setExtensionImagen("png");
		persona.setFotoPersonaDTO(foto);
		persona.setValidacionPersonaDTO(new ValidacionPersonaDTO());
		persona.getValidacionPersonaDTO().setValidado("S");
		PersonaVO personaVO = new PersonaVO(persona);
		// This flag asks the service to store the attached validation as well.
		personaVO.setRegistrarValidacionPersona(Boolean.TRUE);
		Long codigo = personas.transRegistrarPersona(personaVO).getBaseDTO().getId().getCodigoPersona();

		FotoPersonaDTO fotoGuardada = new FotoPersonaDTO();
		fotoGuardada.getId().setCodigoPersona(codigo);
		assertEquals("png", ((FotoPersonaDTO) dataGestor.findUnique(fotoGuardada)).getExtensionImagen());
		// The validation row copies the person's full name, surname first.
		assertEquals("PAZ NINA", validacion(codigo).getNombreCompleto());

		PersonaDTO cambio = persona(cedula, "NINA", "PAZ");
		cambio.getId().setCodigoPersona(codigo);
		cambio.setSegundoNombre("LUZ");
		cambio.setValidacionPersonaDTO(new ValidacionPersonaDTO());
		cambio.getValidacionPersonaDTO().setValidado("N");
		List<CuentaBancariaDTO> cuentas = new ArrayList<>();
		cuentas.add(new CuentaBancariaDTO());
		cuentas.get(0).setUserId("PRUEBA8");
		cambio.setCuentaBancariaCol(cuentas);
		PersonaVO actualizacion = new PersonaVO(cambio);
		actualizacion.setRegistrarValidacionPersona(Boolean.TRUE);
		// This call carries the existing code, so it updates the person. The validation changes
		// from S to N, the full name gains the second name, and the account list is saved.
		personas.transRegistrarPersona(actualizacion);

		assertEquals("N", validacion(codigo).getValidado());
		assertEquals("PAZ NINA LUZ", validacion(codigo).getNombreCompleto());
		CuentaBancariaDTO cuenta = new CuentaBancariaDTO();
		cuenta.setCodigoPersona(codigo);
		// The account was sent without a persona code, so finding one by this code shows the
		// service linked it.
		assertEquals(1, dataGestor.findObjects(cuenta).size());
	}

	/**
	 * The validation row is keyed by persona code, so a single row is read.
	 */
	private ValidacionPersonaDTO validacion(Long codigoPersona) {
		ValidacionPersonaDTO validacion = new ValidacionPersonaDTO();
		validacion.getId().setCodigoPersona(codigoPersona);
		return dataGestor.findUnique(validacion);
	}

	@Test
	public void registraElConyugeYElContactoDeComisariatos() {
		PersonaVO personaVO = new PersonaVO(persona(cedulaNueva(), "PEDRO", "SALAS"));
		// The spouse goes in as a separate DTO. The service stores it and records its code on the
		// main person.
		personaVO.setPersonaConyuge(persona(cedulaNueva(), "MARIA", "RUIZ"));
		DatoContactoPersonaLocalizacionDTO comisariatos = new DatoContactoPersonaLocalizacionDTO();
		comisariatos.getId().setCodigoCompania(1);
		comisariatos.setCodigoTipoContacto("COM");
		comisariatos.setEmailPrincipal("pedro@correo.ec");
		comisariatos.setUserId("PRUEBA8");
		List<DatoContactoPersonaLocalizacionDTO> contactos = new ArrayList<>();
		contactos.add(comisariatos);

		PersonaDTO resultado = personas.transCrearActualizarPersonaContactosRelacionados(personaVO, contactos, "PRUEBA8");

		// Civil status becomes CAS although it was never set on the DTO.
		assertEquals("CAS", resultado.getEstadoCivil());
		assertEquals("RUIZ MARIA", guardada(resultado.getCodigoPersonaConyuge()).getNombreCompleto());
		// The contacts are read back as related to the person entity under CORPV2.
		Collection<DatoContactoPersonaLocalizacionDTO> relacionados = CorporativoFactory.getInstancia().getDatosContactoPersonalServicio()
				.findRelatedContacs(resultado.getId().getCodigoPersona(), ec.com.smx.corpv2.common.enums.ContactEntityType.PERSON, "CORPV2");
		assertEquals("pedro@correo.ec", relacionados.iterator().next().getEmailPrincipal());
	}

	@Test
	public void buscaPersonasPorDocumentoYFuncionario() {
		// A number nobody has gives null rather than an exception, in both lookups.
		assertNull(personas.findPersonaByDocumento("0000000000", DocumentType.CEDULA));
		assertNull(personas.findPersonaByDocumentoHQL("0000000000"));
		String cedula = cedulaNueva();
		Long codigo = registrar(persona(cedula, "RITA", "CANO"));
		// The lookup also matches on document type, so the same number searched as a passport
		// finds nothing.
		assertNull(personas.findPersonaByDocumento(cedula, DocumentType.PASSPORT));
		assertEquals(codigo, personas.findPersonaByDocumentoHQL(cedula).getId().getCodigoPersona());

		// The person is returned even before any funcionario exists.
		assertEquals(1, personas.findPersonasFuncionarios(null, cedula, "F8").size());
		FuncionarioDTO funcionario = new FuncionarioDTO();
		funcionario.getId().setCodigoCompania(1);
		funcionario.getId().setCodigoFuncionario("F8" + cedula);
		funcionario.setCodigoPersona(codigo);
		// Links the person to funcionario code F8 plus the cedula, in company 1.
		dataGestor.create(funcionario);
		assertEquals(1, personas.findPersonasFuncionarios(null, cedula, "OTRO").size());
		// Passing the person's own funcionario code empties the result, while the unrelated code
		// above still returns the person.
		assertTrue(personas.findPersonasFuncionarios("CI", cedula, "F8" + cedula).isEmpty());
		try {
			// A document that is neither a cedula nor a RUC is rejected with a message.
			personas.findPersonasFuncionarios(null, "ABC123", "F8");
			fail("Documento que no es cedula ni RUC");
		} catch (CorporativoException e) {
			assertNotNull(e.getMessage());
		}
	}

	@Test
	public void validaTiposDeDocumentoYCamposPorNivel() {
		// Input that is not a valid cedula falls back to PAS, including a number with only nine
		// digits.
		assertEquals("PAS", personas.validarTipoDocumento("ABC123"));
		assertEquals("PAS", personas.validarTipoDocumento("081234567"));
		String cedula = cedulaNueva();
		assertEquals("CI", personas.validarTipoDocumento(cedula));
		// A valid cedula followed by 001 reads as NATURAL, and the fixed 13-digit number reads as
		// RUC.
		assertEquals("NATURAL", personas.validarTipoDocumento(cedula + "001"));
		assertEquals("RUC", personas.validarTipoDocumento("1790016919001"));
		List<String> tipos = new ArrayList<>();
		for (CatalogoValorDTO tipo : personas.findTiposDocuPersona(107, "ACT")) {
			tipos.add(tipo.getId().getCodigoCatalogoValor());
		}
		assertTrue(tipos.containsAll(List.of("CI", "PAS", "DII", "MEN")));
		// An unknown state gives null, not an empty collection.
		assertNull(personas.findTiposDocuPersona(107, "XXX"));

		PersonaVO nivelCatalogo = new PersonaVO(persona("12.3", "AB", "CD"));
		nivelCatalogo.getBaseDTO().setNombreCompleto("X");
		// Document 12.3, two-letter names and the one-letter full name X produce three messages,
		// and validation lowers the level to 1.
		List<String> errores = new ArrayList<>(personas.validaCampos(nivelCatalogo).getMensajesError());
		assertEquals(3, errores.size());
		assertEquals("1", nivelCatalogo.getBaseDTO().getNivelValidacion());
		// un caracter especial en el nombre es un error; las letras del castellano no
		String especiales = "El nombre completo tiene caracteres especiales";
		nivelCatalogo = new PersonaVO(persona("123", "AB", "CD"));
		nivelCatalogo.getBaseDTO().setNombreCompleto("PEREZ#JUAN");
		assertTrue(String.valueOf(personas.validaCampos(nivelCatalogo).getMensajesError()).contains(especiales));
		nivelCatalogo = new PersonaVO(persona("123", "AB", "CD"));
		// Ñ and É count as letters, unlike #.
		nivelCatalogo.getBaseDTO().setNombreCompleto("MU\u00d1OZ PE\u00d1A JOS\u00c9");
		assertFalse(String.valueOf(personas.validaCampos(nivelCatalogo).getMensajesError()).contains(especiales));

		PersonaVO nivelNueve = new PersonaVO(persona(cedulaNueva(), "AB", "SIN APELLIDO"));
		nivelNueve.getBaseDTO().setNivelValidacion("9");
		// A requested level of 9 with the unknown type XX ends with three messages and the level
		// set back to 2.
		nivelNueve.getBaseDTO().setTipoDocumento("XX");
		assertEquals(3, personas.validaCampos(nivelNueve).getMensajesError().size());
		assertEquals("2", nivelNueve.getBaseDTO().getNivelValidacion());
	}

	@Test
	public void comparaLosDatosConElRegistroCivil() throws Exception {
		String cedula = cedulaNueva();
		// la cedula tambien consta en el registro de otra persona
		RegistroPersonaDTO otro = new RegistroPersonaDTO();
		// Each field is quoted and comma-separated: document, full name, gender, birth date as
		// dd/MM/yyyy, civil status, a sixth field, then city.
		otro.getId().setDatosPersona("\"" + cedulaNueva() + "\",\"GOMEZ ANA\",\"FEMENINO\",\"01/01/1991\",\"CASADO\",\"" + cedula + "\",\"QUITO\"");
		dataGestor.create(otro);
		RegistroPersonaDTO registro = new RegistroPersonaDTO();
		registro.getId().setDatosPersona("\"" + cedula + "\",\"PEREZ GOMEZ JUAN CARLOS\",\"MASCULINO\",\"05/03/1990\",\"CASADO\",\"ANA\",\"QUITO\"");
		dataGestor.create(registro);
		PersonaDTO persona = persona(cedula, "Juan", "Perez");
		persona.setSegundoNombre("CARLOS");
		persona.setGeneroPersona("M");
		persona.setEstadoCivil("CAS");
		persona.setFechaNacimiento(new SimpleDateFormat("yyyy-MM-dd").parse("1990-03-05"));
		persona.setDireccionDomicilio("quito");

		// Names match regardless of case, M matches MASCULINO, CAS matches CASADO, and 1990-03-05
		// matches 05/03/1990. Picking the FEMENINO row instead would fail the gender check.
		VistaDatosPersonaRegistroDTO vista = personas.findDatosValidadosPersonaRegistro(persona);

		assertTrue(vista.getIsValidNombreCompleto());
		assertTrue(vista.getIsValidGeneroPersona());
		assertTrue(vista.getIsValidEstadoCivil());
		assertTrue(vista.getIsValidFechaNacimiento());
		// The address quito is reported as not valid against QUITO.
		assertFalse(vista.getIsValidDireccionDomicilio());
		persona.setSegundoApellido("LOPEZ");
		// An extra second surname breaks the name match, and so does the cut-short first name
		// below, so name parts are not matched by prefix.
		assertFalse(personas.findDatosValidadosPersonaRegistro(persona).getIsValidNombreCompleto());
		persona.setSegundoApellido(null);
		persona.setPrimerNombre("Jua");
		assertFalse(personas.findDatosValidadosPersonaRegistro(persona).getIsValidNombreCompleto());
		// A cedula with no registry row gives null, and a DTO with no document number throws.
		assertNull(personas.findDatosValidadosPersonaRegistro(persona(cedulaNueva(), "A", "B")));
		try {
			personas.findDatosValidadosPersonaRegistro(new PersonaDTO());
			fail("Sin numero de documento");
		} catch (CorporativoException e) {
			assertNotNull(e.getMessage());
		}
	}

	@Test
	public void actualizaLaFechaDeNacimientoTruncadaAlDia() throws Exception {
		Long codigo = registrar(persona(cedulaNueva(), "EVA", "SOSA"));
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The time of day is cut to midnight of the same day, and the empty surname leaves SOSA
		// unchanged.
		personas.actualizarFechaNacimientoPersona(codigo, formato.parse("1990-03-05 13:45"), "");
		// Wrapping in a plain Date compares by milliseconds, whatever Date subclass the store
		// returns.
		assertEquals(formato.parse("1990-03-05 00:00"), new Date(guardada(codigo).getFechaNacimiento().getTime()));
		assertEquals("SOSA", guardada(codigo).getPrimerApellido());

		// A non-empty surname replaces the first surname along with the date.
		personas.actualizarFechaNacimientoPersona(codigo, formato.parse("1991-04-06 08:00"), "SOSAS");
		assertEquals("1991-04-06", guardada(codigo).getFechaNacimientoS());
		assertEquals("SOSAS", guardada(codigo).getPrimerApellido());
		try {
			// An unknown persona code throws instead of doing nothing.
			personas.actualizarFechaNacimientoPersona(-8L, new Date(), null);
			fail("Persona inexistente");
		} catch (CorporativoException e) {
			assertNotNull(e.getMessage());
		}
	}
}
