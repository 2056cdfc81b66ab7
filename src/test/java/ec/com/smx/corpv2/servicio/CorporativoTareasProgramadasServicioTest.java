/*
 * Runs the scheduled tasks of the corporate service that move person data between the corporate
 * tables, SISTAR and the ICORP copy. Each test seeds rows directly with DataGestor or through the
 * SISTAR service, runs one task, and then reads the integration flags and copied fields back.
 * ProcedimientosAlmacenadosSimulados keeps a call log that grows across tests, so the migration
 * tests record its size first and look only at the calls made after that point. The last tests
 * call parts of the batch machinery directly: the migration writer runs inside a
 * TransactionTemplate, and the access-item writer runs inside a chunked Spring Batch step built on
 * the spot.
 */
package ec.com.smx.corpv2.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DatoCorpCabeceraIntegracionIcorpDTO;
import ec.com.smx.corpv2.dto.DatoCorpDetalleIntegracionIcorpDTO;
import ec.com.smx.corpv2.dto.DatoCorpDetalleIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.DatoCorpIntegracionSistarDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.MigracionFuncionarioPerfilDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.impl.MigracionFuncionarioPerfilEjecutorSPsGestor;
import ec.com.smx.corpv2.persistencia.dao.FuncionarioDAO;
import ec.com.smx.corpv2.standin.ProcedimientosAlmacenadosSimulados;
import ec.com.smx.frameworkv2.security.dto.AccessItemDto;
import ec.com.smx.frameworkv2.security.dto.AccessItemDtoId;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDto;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.batch.core.repository.JobRepository;
import org.springframework.batch.item.ItemWriter;
import org.springframework.batch.item.support.ListItemReader;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Tareas programadas y las partes de Spring Batch que ejecutan, por el
 * arranque del corporativo. Datos propios: compania 14, personas 14000xx, documentos 14000000xx.
 */
public class CorporativoTareasProgramadasServicioTest {

	private static final Integer COMPANIA = Integer.valueOf(14);

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards. The migration test
	 * relies on this, because the Procesados folder it counts can only hold that test's file.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Looked up from the factory on each call instead of being kept in a field, so the static
	 * helpers can use it.
	 */
	private static DataGestor dataGestor() {
		return (DataGestor) CorporativoFactory.getBean("dataGestor");
	}

	/**
	 * The person is persisted at once. estadoSistar is the integration flag: tests pass "0" for a
	 * person waiting to go to SISTAR and "1" once integrated.
	 */
	private static PersonaDTO persona(long codigo, String documento, String estadoSistar) {
		PersonaDTO persona = new PersonaDTO();
		persona.getId().setCodigoPersona(Long.valueOf(codigo));
		persona.setTipoDocumento("CI");
		persona.setNumeroDocumento(documento);
		persona.setPrimerNombre("ANA");
		persona.setPrimerApellido("TAREAS");
		persona.setNombreCompleto("TAREAS ANA");
		persona.setEstadoPersona("ACT");
		persona.setEstaIntegradoSistar(estadoSistar);
		persona.setUserId("USR14");
		dataGestor().create(persona);
		return persona;
	}

	/**
	 * Looks up the SISTAR record by CI document, number and client type through the SISTAR
	 * service, so it reads what the task under test wrote.
	 */
	private static DatoCorpIntegracionSistarDTO datoSistar(String documento, String tipoCliente) {
		DatoCorpIntegracionSistarDTO dato = new DatoCorpIntegracionSistarDTO();
		dato.setTipoDocumento("CI");
		dato.setNumeroDocumento(documento);
		dato.setTipoCliente(tipoCliente);
		return CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio().findDatoSistar(dato);
	}

	private static ICorporativoTareasProgramadasServicio tareas() {
		return CorporativoFactory.getInstancia().getCorporativoTareasProgramadasServicio();
	}

	/** Persona creada en SISTAR por el componente web (pendiente de integrar, estado 0). */
	private static void personaEnSistar(String documento, String nombre) {
		DatoCorpIntegracionSistarDTO dato = new DatoCorpIntegracionSistarDTO();
		dato.setTipoDocumento("CI");
		dato.setNumeroDocumento(documento);
		dato.setTipoCliente("PER");
		// Only the first name and last name are filled in the detail, and that is enough for the
		// later copy to ICORP.
		dato.setDetalleCorpIntSistarDTO(new DatoCorpDetalleIntegracionSistarDTO());
		dato.getDetalleCorpIntSistarDTO().setPrimerNombre(nombre);
		dato.getDetalleCorpIntSistarDTO().setPrimerApellido("SISTAR");
		CorporativoFactory.getInstancia().getIntegracionDatosCorpSistarServicio().transCrearActualizarDatosSistar(dato, "USR14");
	}

	/** Cabecera y detalle de una persona en la copia ICORP, con el estado de integracion dado. */
	private static void personaEnIcorp(long codigo, String documento, String estado) {
		// The header code and the detail's codigoDetalle are given the same number, and
		// detalleIcorp relies on that to get from a document to its detail.
		DatoCorpCabeceraIntegracionIcorpDTO cabecera = new DatoCorpCabeceraIntegracionIcorpDTO();
		cabecera.setCodigo(Long.valueOf(codigo));
		cabecera.setTipoDocumento("CI");
		cabecera.setNumeroDocumento(documento);
		cabecera.setNombreCompleto("ICORP " + documento);
		cabecera.setTipoCliente("PER");
		dataGestor().create(cabecera);
		DatoCorpDetalleIntegracionIcorpDTO detalle = new DatoCorpDetalleIntegracionIcorpDTO();
		detalle.getId().setCodigoDetalle(Long.valueOf(codigo));
		detalle.setPrimerNombre("LUIS");
		detalle.setPrimerApellido("ICORP");
		detalle.setEstaIntegradoSistar(estado);
		detalle.setUsuarioRegistro("USR14");
		dataGestor().create(detalle);
	}

	/**
	 * Two steps: find the header by document number, then find the detail keyed by the header's
	 * code. The document number must match a single header.
	 */
	private static DatoCorpDetalleIntegracionIcorpDTO detalleIcorp(String documento) {
		DatoCorpCabeceraIntegracionIcorpDTO cabecera = new DatoCorpCabeceraIntegracionIcorpDTO();
		cabecera.setNumeroDocumento(documento);
		cabecera = dataGestor().findUnique(cabecera);
		DatoCorpDetalleIntegracionIcorpDTO detalle = new DatoCorpDetalleIntegracionIcorpDTO();
		detalle.getId().setCodigoDetalle(cabecera.getCodigo());
		return dataGestor().findUnique(detalle);
	}

	private static PersonaDTO personaPorDocumento(String documento) {
		PersonaDTO plantilla = new PersonaDTO();
		plantilla.setNumeroDocumento(documento);
		return dataGestor().findUnique(plantilla);
	}

	@Test
	public void integrarDatosCorpSistarEnviaLaPersonaPendienteASistar() {
		persona(1400001L, "1400000012", "0");

		// A count of 0 still sends the pending person, so 0 does not mean that nothing is sent.
		CorporativoFactory.getInstancia().getCorporativoTareasProgramadasServicio().integrarDatosCorpSistar(COMPANIA, "USR14", "PER",
				Integer.valueOf(0));

		DatoCorpIntegracionSistarDTO enSistar = datoSistar("1400000012", "PER");
		assertNotNull(enSistar);
		assertEquals("TAREAS ANA", enSistar.getNombreCompleto());
		PersonaDTO plantilla = new PersonaDTO();
		plantilla.getId().setCodigoPersona(Long.valueOf(1400001L));
		// After integration the corporate person's flag changes from "0" to "1".
		assertEquals("1", ((PersonaDTO) dataGestor().findUnique(plantilla)).getEstaIntegradoSistar());
	}

	@Test
	public void integrarDatosSistarIcorpCopiaLoPendienteDeSistarAIcorp() {
		personaEnSistar("1400000020", "EVA");

		tareas().integrarDatosSistarICorp(COMPANIA, "USR14", Integer.valueOf(0));

		DatoCorpDetalleIntegracionIcorpDTO detalle = detalleIcorp("1400000020");
		assertEquals("EVA", detalle.getPrimerNombre());
		// Besides copying the name, the task marks the new ICORP detail with "S".
		assertEquals("S", detalle.getEstaIntegradoSistar());
	}

	@Test
	public void actualizarCrearDatosCorpCreaLaPersonaDesdeIcorp() {
		// Seeds the ICORP detail with "S", the flag the SISTAR-to-ICORP task leaves behind. After
		// the run the created person has origin SIS and the detail's flag becomes "4".
		personaEnIcorp(1400101L, "1400000038", "S");

		tareas().actualizarCrearDatosCorp(COMPANIA, "USR14", "PER", Integer.valueOf(0));

		PersonaDTO persona = personaPorDocumento("1400000038");
		assertEquals("SIS", persona.getOrigenDato());
		assertEquals("4", detalleIcorp("1400000038").getEstaIntegradoSistar());
	}

	@Test
	public void actualizarDatosCorpSistarPoneElRucEnCorporativoYSistar() {
		persona(1400002L, "1400000046", "1");
		personaEnSistar("1400000046", "RUC");
		// The ICORP detail starts at "5". The task writes the RUC, built as document plus 001
		// (1400000046 becomes 1400000046001), into both the person and the SISTAR record, and then
		// sets the detail's flag to "1".
		personaEnIcorp(1400102L, "1400000046", "5");

		tareas().actualizarDatosCorpSistar(COMPANIA, "USR14", Integer.valueOf(0));

		assertEquals("1400000046001", personaPorDocumento("1400000046").getNumeroRuc());
		assertEquals("1400000046001", datoSistar("1400000046", "PER").getNumeroRuc());
		assertEquals("1", detalleIcorp("1400000046").getEstaIntegradoSistar());
	}

	@Test
	public void migrarFuncionariosPerfilMigraElArchivoYLoMueveAProcesados() throws Exception {
		// La cuenta amig14 contiene a mig14: la migracion de mig14 no es para su funcionario.
		String[][] cuentas = {{"U1400", "amig14", "F1400"}, {"U1401", "mig14", "F1401"}};
		// Each account row holds a user id, a user name and an employee code. Each row creates a
		// user and an active employee in company 14 linked through usuarioFuncionario.
		for (String[] cuenta : cuentas) {
			UserDto usuario = new UserDto();
			usuario.setUserId(cuenta[0]);
			usuario.setUserName(cuenta[1]);
			usuario.setUserTypeId("INT");
			usuario.setUserStatus("E");
			dataGestor().create(usuario);
			FuncionarioDTO funcionario = new FuncionarioDTO();
			funcionario.getId().setCodigoCompania(COMPANIA);
			funcionario.getId().setCodigoFuncionario(cuenta[2]);
			funcionario.setUsuarioFuncionario(cuenta[0]);
			funcionario.setEstadoFuncionario("ACT");
			funcionario.setUserId("USR14");
			dataGestor().create(funcionario);
		}
		File archivo = carpeta.newFile("perfiles14.csv");
		// The first line names mig14 with a third column XXX, and the employee still turns out to
		// be F1401, so the employee comes from the account and not from that column. The second
		// line's account nadie14 does not exist, and no P1401 migration row results from it.
		Files.write(archivo.toPath(), "mig14,P1401,XXX\nnadie14,P1401,F9999\n".getBytes(StandardCharsets.UTF_8));
		// The call log is shared with other tests, so only the entries added after this point are
		// checked.
		int llamadasAntes = ProcedimientosAlmacenadosSimulados.getLlamadas().size();

		tareas().migrarFuncionariosPerfil(COMPANIA, "USR14", archivo.getPath());

		MigracionFuncionarioPerfilDTO migracion = new MigracionFuncionarioPerfilDTO();
		migracion.getId().setCodigoCompania(COMPANIA);
		migracion.getId().setCodigoPerfil("P1401");
		List<MigracionFuncionarioPerfilDTO> migraciones = (List<MigracionFuncionarioPerfilDTO>) dataGestor().findObjects(migracion);
		assertEquals(1, migraciones.size());
		assertEquals("F1401", migraciones.get(0).getId().getCodigoFuncionario());
		// The migration row ends as INA, and the employee gets profile P1401 as an active default
		// profile.
		assertEquals("INA", migraciones.get(0).getEstado());
		FuncionarioPerfilDTO funcionarioPerfil = new FuncionarioPerfilDTO();
		funcionarioPerfil.getId().setCodigoCompania(COMPANIA);
		funcionarioPerfil.getId().setCodigoFuncionario("F1401");
		funcionarioPerfil.getId().setCodigoPerfil("P1401");
		funcionarioPerfil = dataGestor().findUnique(funcionarioPerfil);
		assertEquals("ACT", funcionarioPerfil.getEstado());
		assertEquals(Boolean.TRUE, funcionarioPerfil.getEsPerfilPorDefecto());
		List<String> llamadas = ProcedimientosAlmacenadosSimulados.getLlamadas();
		llamadas = llamadas.subList(llamadasAntes, llamadas.size());
		// The trigger change to disabled is the first procedure call and the change to enabled is
		// the last one. In between, the external migration runs, and the role assignment comes
		// before PROMIGDATPRO for F1401.
		assertTrue(llamadas.get(0).startsWith("QCMDEXC(CHGPFTRG") && llamadas.get(0).contains("STATE(*DISABLED)"));
		assertTrue(llamadas.contains("PROMIGFUNPEREXTERNO(USR14)"));
		assertTrue(llamadas.indexOf("PROMIGPROSYSROLTOUSE(F1401, P1401, 14, ACT, USR14)") < llamadas.indexOf("PROMIGDATPRO(F1401, USR14)"));
		assertTrue(llamadas.get(llamadas.size() - 1).contains("STATE(*ENABLED)"));
		// The processed file leaves the input folder and is the only entry in the Procesados
		// folder created beside it.
		assertFalse(archivo.exists());
		assertEquals(1, new File(carpeta.getRoot(), "Procesados").list().length);
	}

	@Test
	public void migrarFuncionariosPerfilSinArchivoSoloRegistraElFallo() {
		int llamadasAntes = ProcedimientosAlmacenadosSimulados.getLlamadas().size();

		// A missing file raises no exception from this task and leads to no procedure calls.
		tareas().migrarFuncionariosPerfil(COMPANIA, "USR14", new File(carpeta.getRoot(), "no-existe.csv").getPath());

		assertEquals(llamadasAntes, ProcedimientosAlmacenadosSimulados.getLlamadas().size());
	}

	@Test
	public void ejecutorSPsMarcaErrorYObservacionCuandoFallaElProcedimiento() throws Exception {
		// Compania 1402: fuera de la que lee el trabajo de migracion de las otras pruebas.
		MigracionFuncionarioPerfilDTO migracion = new MigracionFuncionarioPerfilDTO();
		migracion.getId().setCodigoCompania(Integer.valueOf(1402));
		migracion.getId().setCuentaUsuario("err14");
		migracion.getId().setCodigoPerfil("P1402");
		migracion.getId().setCodigoFuncionario("F1402");
		migracion.setEstado("ACT");
		migracion.setUserId("USR14");
		dataGestor().create(migracion);
		// Sin usuario de auditoria el procedimiento PROMIGDATPRO rechaza la llamada.
		MigracionFuncionarioPerfilEjecutorSPsGestor ejecutor = new MigracionFuncionarioPerfilEjecutorSPsGestor();
		// The writer is built by hand with the factory's DAO and gestor instead of being taken
		// from the context as a bean.
		ejecutor.setFuncionarioDAO((FuncionarioDAO) CorporativoFactory.getBean("funcionarioDAO"));
		ejecutor.setDataGestor(dataGestor());
		ejecutor.setTipoSpToExecute("0");

		// The write happens inside a transaction from the factory's transaction manager. Its
		// checked exceptions are wrapped because the callback lambda cannot declare them.
		new TransactionTemplate((PlatformTransactionManager) CorporativoFactory.getBean("transactionManager")).execute(estado -> {
			try {
				ejecutor.write(Collections.singletonList(migracion));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return null;
		});

		// write changes the passed migration object itself: it sets the state to ERR and puts the
		// fixed prefix and the procedure's message into the observation.
		assertEquals("ERR", migracion.getEstado());
		assertTrue(migracion.getObservacion().startsWith("ERROR. al actualizar en v1 desde v3."));
		assertTrue(migracion.getObservacion().contains("PROMIGDATPRO: el argumento 2 es requerido"));
	}

	@Test(expected = CorporativoException.class)
	public void integrarDatosCorpSistarRechazaUnTipoDeClienteDesconocido() {
		// The client type "X" is rejected before any work. The later test passes "ACT" and is not
		// rejected.
		tareas().integrarDatosCorpSistar(COMPANIA, "USR14", "X", Integer.valueOf(10));
	}

	@Test(expected = CorporativoException.class)
	public void integrarDatosSistarIcorpExigeLaCantidadDeRegistros() {
		// A null record count is refused with CorporativoException.
		tareas().integrarDatosSistarICorp(COMPANIA, "USR14", null);
	}

	@Test
	public void integrarDatosCorpSistarEnviaComoMaximoLaCantidadPedida() {
		persona(1400003L, "1400000053", "0");
		persona(1400004L, "1400000061", "0");
		PersonaDTO pendientes = new PersonaDTO();
		pendientes.setEstadoPersona("ACT");
		pendientes.setEstaIntegradoSistar("0");
		// Pending persons from other tests may also exist, so the count is taken before the run.
		// With two new pending persons and a limit of 1, the count must fall by exactly one.
		long antes = dataGestor().findCount(pendientes).longValue();

		tareas().integrarDatosCorpSistar(COMPANIA, "USR14", "ACT", Integer.valueOf(1));

		assertEquals(antes - 1, dataGestor().findCount(pendientes).longValue());
	}

	@Test
	public void obtenerDatosCabeceraIntegracionIcorpBuscaPorDocumento() {
		personaEnIcorp(1400103L, "1400000079", "S");
		// The filter sets document type and number, so only the header seeded with code 1400103
		// comes back.
		DatoCorpCabeceraIntegracionIcorpDTO filtro = new DatoCorpCabeceraIntegracionIcorpDTO();
		filtro.setTipoDocumento("CI");
		filtro.setNumeroDocumento("1400000079");

		List<DatoCorpCabeceraIntegracionIcorpDTO> cabeceras = (List<DatoCorpCabeceraIntegracionIcorpDTO>) tareas()
				.obtenerDatosCabeceraIntegracionIcorp(filtro);

		assertEquals(1, cabeceras.size());
		assertEquals(Long.valueOf(1400103L), cabeceras.get(0).getCodigo());
	}

	@Test
	public void crearLugarSubLugarTrabajoCreaElSublugarDeCadaLineaCompleta() throws Exception {
		File archivo = carpeta.newFile("lugares14.txt");
		// Fields are separated by ';'. The first line has an empty third field and gives area 1401
		// named LOCAL 14. The second line gives a sub-location with codigoReferencia 1403 named
		// BODEGA 14. The third line has no name field, and no area with reference 1404 is created
		// from it.
		Files.write(archivo.toPath(), "1401;1401;;LOCAL 14\n1401;1401;1403;BODEGA 14\n1401;1401;1404\n".getBytes(StandardCharsets.UTF_8));

		tareas().crearLugarSubLugarTrabajo(COMPANIA, "USR14", archivo.getPath());

		AreaTrabajoDTO lugar = new AreaTrabajoDTO();
		lugar.getId().setCodigoCompania(COMPANIA);
		lugar.getId().setCodigoAreaTrabajo(Integer.valueOf(1401));
		assertEquals("LOCAL 14", ((AreaTrabajoDTO) dataGestor().findUnique(lugar)).getNombreAreaTrabajo());
		AreaTrabajoDTO sublugar = new AreaTrabajoDTO();
		sublugar.getId().setCodigoCompania(COMPANIA);
		sublugar.setCodigoReferencia(Integer.valueOf(1403));
		assertEquals("BODEGA 14", ((AreaTrabajoDTO) dataGestor().findUnique(sublugar)).getNombreAreaTrabajo());
		sublugar.setCodigoReferencia(Integer.valueOf(1404));
		assertNull(dataGestor().findUnique(sublugar));
	}

	@Test(expected = CorporativoException.class)
	public void crearLugarSubLugarTrabajoSinArchivoFalla() throws Exception {
		// Unlike migrarFuncionariosPerfil, this task lets a missing file surface as a
		// CorporativoException.
		tareas().crearLugarSubLugarTrabajo(COMPANIA, "USR14", new File(carpeta.getRoot(), "no-existe.txt").getPath());
	}

	private static AccessItemDtoId idOpcion(String sistema, String opcion) {
		AccessItemDtoId id = new AccessItemDtoId();
		id.setSystemId(sistema);
		id.setAccessItemId(opcion);
		return id;
	}

	private static AccessItemDto opcion(String sistema, String opcion) {
		AccessItemDto dto = new AccessItemDto();
		dto.setId(idOpcion(sistema, opcion));
		return (AccessItemDto) dataGestor().findUnique(dto);
	}

	/** El escritor de opciones en un paso por bloques, como lo configura un trabajo del corporativo. */
	@Test
	public void migracionCrearAccessItemsCopiaElModuloYLasOpcionesAlSistemaDestino() throws Exception {
		// Source data in SYSA: module MODV and three options, VEN at the root and VENFAC and
		// VENDEV under VEN.
		AccessItemSetDto modulo = new AccessItemSetDto();
		modulo.getId().setSystemId("SYSA");
		modulo.getId().setAccessItemSetId("MODV");
		modulo.setAccessItemSetName("VENTAS");
		dataGestor().create(modulo);
		for (String[] opcion : new String[][] {{"VEN", null}, {"VENFAC", "VEN"}, {"VENDEV", "VEN"}}) {
			AccessItemDto dto = new AccessItemDto();
			dto.setId(idOpcion("SYSA", opcion[0]));
			dto.setAccessItemParentId(opcion[1]);
			dto.setAccessItemSetId("MODV");
			dto.setAccessItemName("OPCION " + opcion[0]);
			dataGestor().create(dto);
		}
		JobRepository repositorio = (JobRepository) CorporativoFactory.getBean("jobRepository");
		// A chunk size of 10 puts all four ids into one write call. The ids ask for two real
		// options and one unknown option in SYSC, plus an id that points back at SYSA.
		Step paso = new StepBuilderFactory(repositorio, (PlatformTransactionManager) CorporativoFactory.getBean("transactionManager"))
				.get("migracionCrearAccessItemsStep").<AccessItemDtoId, AccessItemDtoId>chunk(10)
				.reader(new ListItemReader<>(Arrays.asList(idOpcion("SYSC", "VENFAC"), idOpcion("SYSC", "VENDEV"),
						idOpcion("SYSC", "NOEXISTE"), idOpcion("SYSA", "VENFAC"))))
				.writer((ItemWriter<AccessItemDtoId>) CorporativoFactory.getBean("migracionCrearAccessItemsGestor")).build();
		Job trabajo = new JobBuilderFactory(repositorio).get("migracionCrearAccessItemsJob").start(paso).build();

		// The job runs with empty parameters and must end COMPLETED even though one requested
		// option does not exist.
		assertEquals(BatchStatus.COMPLETED, ((JobLauncher) CorporativoFactory.getBean("jobLauncher")).run(trabajo, new JobParameters()).getStatus());

		// The same module object is reused as a template with system SYSC to find the copy, which
		// keeps the name VENTAS.
		modulo.getId().setSystemId("SYSC");
		assertEquals("VENTAS", ((AccessItemSetDto) dataGestor().findUnique(modulo)).getAccessItemSetName());
		// VEN was not among the items read, yet it exists in SYSC with no parent, so copying a
		// child also copies its parent option.
		assertNull(opcion("SYSC", "VEN").getAccessItemParentId());
		assertEquals("VEN", opcion("SYSC", "VENFAC").getAccessItemParentId());
		assertEquals("VEN", opcion("SYSC", "VENDEV").getAccessItemParentId());
		AccessItemDto noExiste = new AccessItemDto();
		noExiste.getId().setAccessItemId("NOEXISTE");
		// The unknown option is created in no system at all.
		assertEquals(0, dataGestor().findCount(noExiste).intValue());
		AccessItemDto sistemaOrigen = new AccessItemDto();
		sistemaOrigen.getId().setSystemId("SYSA");
		// The item that pointed at SYSA did not add a row there, so the source system still has
		// its three options.
		assertEquals(3, dataGestor().findCount(sistemaOrigen).intValue());
	}
}
